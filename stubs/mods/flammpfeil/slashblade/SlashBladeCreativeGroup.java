// Stand-in for the SlashBlade library (not the real SlashBlade): its creative tab.
package mods.flammpfeil.slashblade;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.RegistryObject;

public class SlashBladeCreativeGroup {
    public static final RegistryObject<CreativeModeTab> SLASHBLADE_GROUP = new RegistryObject<>(SlashBlade.prefix("slashblade"));
}
