// Stand-in for the SlashBlade library (not the real SlashBlade): its blade item.
package mods.flammpfeil.slashblade.init;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.world.item.Item;

public class SBItems {
    public static final Item slashblade = new ItemSlashBlade(new Item.Properties());
}
