// Stand-in for the SlashBlade library (not the real SlashBlade): stuns, counted in game ticks.
package mods.flammpfeil.slashblade.ability;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;

public class StunManager {
    private static final Map<LivingEntity, Long> STUNNED_UNTIL = new WeakHashMap<>();

    public static void setStun(LivingEntity target, long ticks) {
        STUNNED_UNTIL.put(target, target.m_9236_().m_46467_() + ticks);
    }

    public static boolean isStunned(LivingEntity target) {
        return STUNNED_UNTIL.getOrDefault(target, Long.MIN_VALUE) > target.m_9236_().m_46467_();
    }
}
