/*
 * Declares two items with default properties, wind_shard and fire_core, in a deferred register
 * under the mod's id. ModLoadTest expects exactly these two items in the mod's namespace, and
 * ClientJobsTest expects them in the creative tab right after the two blades.
 */
package com.example.slashbladeyone.Registry;

import com.example.slashbladeyone.SlashBladeYone;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, SlashBladeYone.MODID);

    public static final RegistryObject<Item> WIND_SHARD = ITEMS.register("wind_shard", () ->
            new Item(new Item.Properties()));

    public static final RegistryObject<Item> FIRE_CORE = ITEMS.register("fire_core", () ->
            new Item(new Item.Properties()));
}
