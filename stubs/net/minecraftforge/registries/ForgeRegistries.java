// Stand-in for Forge's registries (not the real Forge): the game registries the mod adds to.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = registry("item");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = registry("enchantment");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = registry("sound_event");

    private static <T> IForgeRegistry<T> registry(String name) {
        ResourceKey<Registry<T>> key = ResourceKey.m_135788_(new ResourceLocation("minecraft", name));
        // Only the key is given here; Forge's registries also hold and look up entries.
        return () -> key;
    }
}
