// Stand-in for the SlashBlade library (not the real SlashBlade): a slash art, which names the combo a release starts.
package mods.flammpfeil.slashblade.slasharts;

import java.util.function.Function;

import mods.flammpfeil.slashblade.SlashBlade;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class SlashArts {
    public static final ResourceKey<Registry<SlashArts>> REGISTRY_KEY = ResourceKey.m_135788_(SlashBlade.prefix("slash_arts"));

    public enum ArtsType {
        Fail, Success, Jackpot, Super
    }

    private final Function<LivingEntity, ResourceLocation> comboState;

    public SlashArts(Function<LivingEntity, ResourceLocation> comboState) {
        this.comboState = comboState;
    }

    /** The combo for this release; a failed one starts none. */
    public ResourceLocation doArts(ArtsType type, LivingEntity user) {
        return type == ArtsType.Fail ? SlashBlade.prefix("none") : comboState.apply(user);
    }
}
