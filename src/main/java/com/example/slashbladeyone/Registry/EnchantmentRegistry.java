/*
 * Registers two weapon enchantments, swift and ferocity, that share one rarity, category and slot
 * set and differ only by registry name. The two getters read each one's level from a given stack.
 */
package com.example.slashbladeyone.Registry;

import com.example.slashbladeyone.SlashBladeYone;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EnchantmentRegistry {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, SlashBladeYone.MODID);

    /**
     * Both main hand and off hand are listed, so the enchantment counts for a blade held in either
     * hand.
     */
    public static final RegistryObject<Enchantment> SWIFT = ENCHANTMENTS.register("swift", () ->
            new YoneEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND));

    public static final RegistryObject<Enchantment> FEROCITY = ENCHANTMENTS.register("ferocity", () ->
            new YoneEnchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND));

    /**
     * Resolves SWIFT, so it can only be called once the registry has been populated. A stack
     * without the enchantment yields 0.
     */
    public static int getSwiftLevel(ItemStack stack) {
        return stack.getEnchantmentLevel(SWIFT.get());
    }

    public static int getFerocityLevel(ItemStack stack) {
        return stack.getEnchantmentLevel(FEROCITY.get());
    }

    /**
     * Exists so the two registrations can call Enchantment's constructor with their own slots. It
     * adds no behaviour of its own.
     */
    public static class YoneEnchantment extends Enchantment {
        public YoneEnchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slots) {
            super(rarity, category, slots);
        }
    }
}
