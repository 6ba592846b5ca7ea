// Stand-in for Minecraft 1.20.1 (not the real game): an enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class Enchantment {
    public enum Rarity {
        UNCOMMON
    }

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot... slots) {
    }
}
