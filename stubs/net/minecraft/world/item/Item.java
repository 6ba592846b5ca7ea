// Stand-in for Minecraft 1.20.1 (not the real game): an item, with the hooks the game calls.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;

public class Item implements ItemLike {
    public Item(Properties properties) {
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** The capabilities each new stack of this item carries. */
    public Map<Capability<?>, Object> initCapabilities(ItemStack stack) {
        return Map.of();
    }

    /** inventoryTick: each tick for a held stack; the main hand's is the selected one. */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    /** The user lets go of the item after using (charging) it for that many ticks. */
    public void releaseUsing(ItemStack stack, Level level, LivingEntity user, int chargeTicks) {
    }

    public static class Properties {
    }
}
