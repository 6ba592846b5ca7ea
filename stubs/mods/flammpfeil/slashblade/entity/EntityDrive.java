// Stand-in for the SlashBlade library (not the real SlashBlade): a slash wave flying ahead until its lifetime ends.
package mods.flammpfeil.slashblade.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityDrive extends Entity {
    public static final EntityType TYPE = new EntityType("slashblade:drive", 3.0F, 0.5F);
    private final int lifetime;
    private final int color;
    private float baseSize = 1.0F;

    public EntityDrive(Level level, int lifetime, int color) {
        super(TYPE, level);
        this.lifetime = lifetime;
        this.color = color;
    }

    public void setBaseSize(float baseSize) {
        this.baseSize = baseSize;
    }

    public float getBaseSize() {
        return baseSize;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void tick() {
        super.tick();
        if (f_19797_ >= lifetime) discard();
    }
}
