// Stand-in for Minecraft 1.20.1 (not the real game): a stack of one item, with its capabilities and enchantments.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private final Map<Capability<?>, Object> capabilities;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(ItemLike item) {
        this.item = item == null ? null : item.m_5456_();
        this.capabilities = this.item == null ? Map.of() : this.item.initCapabilities(this);
    }

    public Item m_41720_() {
        return item;
    }

    /**
     * This stub checks only for a missing item, while the game also counts air or a count of zero
     * or less as empty.
     */
    public boolean m_41619_() {
        return item == null;
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return capabilities.containsKey(capability) ? LazyOptional.of((T) capabilities.get(capability)) : LazyOptional.empty();
    }

    /** enchant. */
    public void m_41663_(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }
}
