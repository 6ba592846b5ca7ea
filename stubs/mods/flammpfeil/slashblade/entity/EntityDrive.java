// Stand-in for the SlashBlade library (not the real SlashBlade): a slash wave flying ahead until its lifetime ends.
package mods.flammpfeil.slashblade.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityDrive extends Entity {
    public static final EntityType TYPE = new EntityType("slashblade:drive", 3.0F, 0.5F);
    private final float roll;
    private final int lifetime;
    private final int color;
    private final double ratio;
    private float baseSize = 1.0F;

    public EntityDrive(Level level, float roll, int lifetime, int color, double ratio) {
        super(TYPE, level);
        this.roll = roll;
        this.lifetime = lifetime;
        this.color = color;
        this.ratio = ratio;
    }

    public void setBaseSize(float baseSize) {
        this.baseSize = baseSize;
    }

    public float getBaseSize() {
        return baseSize;
    }

    public float getRoll() {
        return roll;
    }

    public int getColor() {
        return color;
    }

    public double getRatio() {
        return ratio;
    }

    @Override
    public void tick() {
        super.tick();
        if (f_19797_ >= lifetime) discard();
    }
}
