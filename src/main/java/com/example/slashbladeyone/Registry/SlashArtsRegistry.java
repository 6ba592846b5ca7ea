package com.example.slashbladeyone.Registry;

import com.example.slashbladeyone.SlashBladeYone;

import mods.flammpfeil.slashblade.slasharts.SlashArts;

import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class SlashArtsRegistry {
    /**
     * Each slash art starts the combo state of the same name; dual wielding is decided inside that
     * combo's tick action, not here.
     */
    public static final DeferredRegister<SlashArts> SLASH_ARTS =
            DeferredRegister.create(SlashArts.REGISTRY_KEY, SlashBladeYone.MODID);

    public static final RegistryObject<SlashArts> WIND_SHADOW = SLASH_ARTS.register("wind_shadow", () ->
            new SlashArts(entity -> ComboStateRegistry.WIND_SHADOW.getId()));

    public static final RegistryObject<SlashArts> FIRE_SLASH = SLASH_ARTS.register("fire_slash", () ->
            new SlashArts(entity -> ComboStateRegistry.FIRE_SLASH.getId()));

    public static final RegistryObject<SlashArts> YIN_YANG_JUDGEMENT = SLASH_ARTS.register("yin_yang_judgement", () ->
            new SlashArts(entity -> ComboStateRegistry.YIN_YANG_JUDGEMENT.getId()));
}
