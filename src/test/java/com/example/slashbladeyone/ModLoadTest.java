/*
 * Loads the mod through Host and checks, registry by registry, how many entries are in the mod's
 * namespace. It also checks that the creative tab exists and that loading wrote the default config
 * file with the default values.
 */
package com.example.slashbladeyone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import mods.flammpfeil.slashblade.registry.combo.ComboState;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;
import mods.flammpfeil.slashblade.slasharts.SlashArts;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    /**
     * Counts the entries whose key's m_135782_ has an m_135827_ equal to MODID, the same filter
     * YoneExample.list uses.
     */
    private static <T> long count(ResourceKey<? extends Registry<T>> key) {
        return Registry.of(key).m_6579_().stream()
                .filter(entry -> entry.getKey().m_135782_().m_135827_().equals(SlashBladeYone.MODID)).count();
    }

    @Test
    void loadingRegistersEverythingAndWritesTheDefaultConfig() throws Exception {
        Path gameDir = Host.load();

        // Adding or removing a registration changes these counts: 3 combo states, 3 slash arts, 6
        // special effects, 2 enchantments, 2 items and 7 sound events.
        assertEquals(3, count(ComboState.REGISTRY_KEY));
        assertEquals(3, count(SlashArts.REGISTRY_KEY));
        assertEquals(6, count(SpecialEffect.REGISTRY_KEY));
        assertEquals(2, count(ForgeRegistries.ENCHANTMENTS.getRegistryKey()));
        assertEquals(2, count(ForgeRegistries.ITEMS.getRegistryKey()));
        assertEquals(7, count(ForgeRegistries.SOUND_EVENTS.getRegistryKey()));
        assertNotNull(Registry.of(Registries.f_279569_).get(new ResourceLocation(SlashBladeYone.MODID, "yone_tab")));

        // The written file must hold the defaults, fire_slash_pct 0.075, yin_yang_cooldown 10 and
        // enabled = false, and the loaded value must match the file.
        String file = Files.readString(gameDir.resolve("config/slashbladeyone-common.toml"));
        assertTrue(file.contains("fire_slash_pct = 0.075"), file);
        assertTrue(file.contains("yin_yang_cooldown = 10"), file);
        assertTrue(file.contains("enabled = false"), file);
        assertEquals(0.075, YoneConfig.FIRE_SLASH_PCT.get());
    }
}
