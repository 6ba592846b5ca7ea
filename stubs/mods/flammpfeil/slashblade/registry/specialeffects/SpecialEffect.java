// Stand-in for the SlashBlade library (not the real SlashBlade): a blade's special effect, unlocked at a level.
package mods.flammpfeil.slashblade.registry.specialeffects;

import mods.flammpfeil.slashblade.SlashBlade;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class SpecialEffect {
    public static final ResourceKey<Registry<SpecialEffect>> REGISTRY_KEY = ResourceKey.m_135788_(SlashBlade.prefix("special_effect"));
    private final int requestLevel;

    public SpecialEffect(int requestLevel, boolean copiable, boolean removable) {
        this.requestLevel = requestLevel;
    }

    public static boolean isEffective(SpecialEffect effect, int level) {
        return effect.requestLevel <= level;
    }
}
