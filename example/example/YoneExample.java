// Example host (not the real game): plays the rest of the host's part around the stand-in loader in stubs/.
package example;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import mods.flammpfeil.slashblade.registry.combo.ComboState;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;
import mods.flammpfeil.slashblade.slasharts.SlashArts;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

public class YoneExample {
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath();
        List<ModContainer> mods = ModLoader.load(gameDir, Dist.CLIENT);
        for (ModContainer mod : mods) {
            System.out.println("Loaded mod " + mod.getModId());
            list("Combo states", ComboState.REGISTRY_KEY, mod);
            list("Slash arts", SlashArts.REGISTRY_KEY, mod);
            list("Special effects", SpecialEffect.REGISTRY_KEY, mod);
            list("Enchantments", ForgeRegistries.ENCHANTMENTS.getRegistryKey(), mod);
            list("Items", ForgeRegistries.ITEMS.getRegistryKey(), mod);
            list("Sound events", ForgeRegistries.SOUND_EVENTS.getRegistryKey(), mod);
            list("Creative tabs", Registries.f_279569_, mod);
            for (ModConfig config : mod.getConfigs()) {
                System.out.println("Config file: " + gameDir.resolve("config").resolve(config.getFileName()));
            }
        }
    }

    private static <T> void list(String what, ResourceKey<? extends Registry<T>> key, ModContainer mod) {
        List<String> ids = Registry.of(key).m_6579_().stream().map(Map.Entry::getKey)
                .map(ResourceKey::m_135782_).filter(id -> id.m_135827_().equals(mod.getModId())).map(Object::toString).toList();
        System.out.println("  " + what + " (" + ids.size() + "): " + String.join(", ", ids));
    }
}
