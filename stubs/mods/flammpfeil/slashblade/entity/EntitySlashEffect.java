// Stand-in for the SlashBlade library (not the real SlashBlade): the visible trace of a slash, gone after a few ticks.
package mods.flammpfeil.slashblade.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntitySlashEffect extends Entity {
    public static final EntityType TYPE = new EntityType("slashblade:slash_effect", 2.0F, 0.5F);
    private static final int LIFETIME = 10;
    private final float roll;
    private final int color;

    public EntitySlashEffect(Level level, float roll, int color) {
        super(TYPE, level);
        this.roll = roll;
        this.color = color;
    }

    public float getRoll() {
        return roll;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void tick() {
        super.tick();
        if (f_19797_ >= LIFETIME) discard();
    }
}
