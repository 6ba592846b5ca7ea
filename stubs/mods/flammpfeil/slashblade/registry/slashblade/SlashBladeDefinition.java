// Stand-in for the SlashBlade library (not the real SlashBlade): a named blade read from a mod's data.
package mods.flammpfeil.slashblade.registry.slashblade;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.init.SBItems;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SlashBladeDefinition {
    public static final ResourceKey<Registry<SlashBladeDefinition>> REGISTRY_KEY = ResourceKey.m_135788_(SlashBlade.prefix("named_blades"));
    private final ResourceLocation name;
    private final ResourceLocation model;
    private final ResourceLocation texture;
    private final ResourceLocation slashArt;
    private final List<ResourceLocation> specialEffects = new ArrayList<>();

    /** Reads name, render.model, render.texture, properties.slash_art and properties.special_effects. */
    public SlashBladeDefinition(JsonObject json) {
        // The stub reads only these fields and ignores any other key, such as enchantments or the
        // attack and durability properties that real SlashBlade definitions carry and apply in
        // getBlade.
        JsonObject render = json.getAsJsonObject("render");
        JsonObject properties = json.getAsJsonObject("properties");
        name = ResourceLocation.m_135820_(json.get("name").getAsString());
        model = ResourceLocation.m_135820_(render.get("model").getAsString());
        texture = ResourceLocation.m_135820_(render.get("texture").getAsString());
        slashArt = ResourceLocation.m_135820_(properties.get("slash_art").getAsString());
        for (JsonElement effect : properties.getAsJsonArray("special_effects")) {
            specialEffects.add(ResourceLocation.m_135820_(effect.getAsString()));
        }
    }

    public ResourceLocation getName() {
        return name;
    }

    /** A new blade stack whose state carries this definition. */
    public ItemStack getBlade() {
        ItemStack blade = new ItemStack(SBItems.slashblade);
        blade.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
            state.setModel(model);
            state.setTexture(texture);
            state.setTranslationKey("item." + name.m_135827_() + "." + name.m_135815_());
            state.setSlashArtsKey(slashArt);
            state.getSpecialEffects().addAll(specialEffects);
        });
        return blade;
    }
}
