// Stand-in for Minecraft 1.20.1 (not the real game): a cause of damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity direct, Entity causing) {
    /** getEntity: who caused it. */
    public Entity m_7639_() {
        return causing;
    }

    /** getDirectEntity: what struck. */
    public Entity m_7640_() {
        return direct;
    }
}
