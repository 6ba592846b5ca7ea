/*
 * Registers six special effects in SlashBlade's special-effect registry under the mod's id. Each
 * one is built by its class's no-argument constructor when the register fires, and ModLoadTest
 * expects exactly six entries in that namespace. The RegistryObject fields are handles that
 * resolve only after registration has run, so reading them earlier fails.
 */
package com.example.slashbladeyone.Registry;

import com.example.slashbladeyone.SlashBladeYone;
import com.example.slashbladeyone.Specialeffects.FireBurn;
import com.example.slashbladeyone.Specialeffects.FirePurge;
import com.example.slashbladeyone.Specialeffects.FireSlashSE;
import com.example.slashbladeyone.Specialeffects.WindGuard;
import com.example.slashbladeyone.Specialeffects.WindPurify;
import com.example.slashbladeyone.Specialeffects.WindSlash;

import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class SERegistry {
    /**
     * Keyed by SpecialEffect.REGISTRY_KEY, so the entries go into SlashBlade's own registry rather
     * than a Forge one.
     */
    public static final DeferredRegister<SpecialEffect> SPECIAL_EFFECTS =
            DeferredRegister.create(SpecialEffect.REGISTRY_KEY, SlashBladeYone.MODID);

    public static final RegistryObject<SpecialEffect> FIRE_BURN = SPECIAL_EFFECTS.register("fire_burn", FireBurn::new);

    public static final RegistryObject<SpecialEffect> FIRE_PURGE = SPECIAL_EFFECTS.register("fire_purge", FirePurge::new);

    public static final RegistryObject<SpecialEffect> FIRE_SLASH_SE = SPECIAL_EFFECTS.register("fire_slash_se", FireSlashSE::new);

    public static final RegistryObject<SpecialEffect> WIND_GUARD = SPECIAL_EFFECTS.register("wind_guard", WindGuard::new);

    public static final RegistryObject<SpecialEffect> WIND_PURIFY = SPECIAL_EFFECTS.register("wind_purify", WindPurify::new);

    public static final RegistryObject<SpecialEffect> WIND_SLASH = SPECIAL_EFFECTS.register("wind_slash", WindSlash::new);
}
