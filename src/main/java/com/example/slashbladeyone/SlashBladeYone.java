/*
 * Forge mod entry point. The constructor attaches each deferred register (creative tab, special
 * effects, enchantments, combo states, slash arts, items, sounds) to the mod event bus, registers
 * this object and a new YoneEventHandler on the Forge event bus, registers the common config file
 * and the network, and adds a common-setup listener. The creative tab shows a SlashBlade stack
 * with the blue Yone model and texture as its icon. Its contents are the client-registered blades
 * whose key namespace is this mod's, followed by two mod items.
 */
package com.example.slashbladeyone;

import com.example.slashbladeyone.Registry.ComboStateRegistry;
import com.example.slashbladeyone.Registry.EnchantmentRegistry;
import com.example.slashbladeyone.Registry.ModItems;
import com.example.slashbladeyone.Registry.SERegistry;
import com.example.slashbladeyone.Registry.SlashArtsRegistry;
import com.example.slashbladeyone.event.YoneEventHandler;
import com.example.slashbladeyone.network.YoneNetworkManager;
import com.mojang.logging.LogUtils;

import java.util.Map;

import mods.flammpfeil.slashblade.SlashBladeCreativeGroup;
import mods.flammpfeil.slashblade.client.renderer.model.BladeModelManager;
import mods.flammpfeil.slashblade.init.SBItems;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(SlashBladeYone.MODID)
public class SlashBladeYone {
    /**
     * MODID is the namespace for every deferred register, the resource locations built here, and
     * the filter that picks this mod's blades in fillBlades.
     */
    public static final String MODID = "slashbladeyone";
    public static final Logger LOGGER = LogUtils.getLogger();
    
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);
    
    public static final RegistryObject<CreativeModeTab> YONE_TAB = CREATIVE_MODE_TABS.register(
            "yone_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.yone_tab"))
                    .withTabsBefore(SlashBladeCreativeGroup.SLASHBLADE_GROUP.getId())
                    .m_257737_(() -> {
                        ItemStack stack = new ItemStack(SBItems.slashblade);
                        // If the stack has no BLADESTATE capability, ifPresent does nothing and
                        // the icon is a plain slashblade stack.
                        stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
                            state.setModel(new ResourceLocation(MODID, "models/yone/yone_blade_blue.obj"));
                            state.setTexture(new ResourceLocation(MODID, "models/yone/yone_blade_blue.png"));
                        });
                        return stack;
                    })
                    .m_257501_((parameters, output) -> {
                         // 1. 요네 칼날 등록
                         fillBlades(output);
                         
                         // 2. 아이템 등록 (파편들)
                         output.m_246326_(ModItems.WIND_SHARD.get());
                         // These items are added after fillBlades, so they follow the blades in
                         // the tab even when fillBlades adds nothing.
                         output.m_246326_(ModItems.FIRE_CORE.get());
                    })
                    .m_257652_()
    );

    private static void fillBlades(CreativeModeTab.Output output) {
        // When Minecraft.m_91087_().m_91403_() is null, no blades are added and the tab holds only
        // the two items.
        if (Minecraft.m_91087_().m_91403_() == null) return;
        // Entries with a null key or value are dropped first, and sorting by key keeps the blade
        // order stable each time the tab is filled.
        BladeModelManager.getClientSlashBladeRegistry().m_6579_().stream()
                .filter(entry -> entry.getKey() != null && entry.getValue() != null)
                .filter(entry -> {
                    // The key's m_135782_() text is parsed again with m_135820_, a null result is
                    // filtered out, and only locations whose m_135827_() equals MODID are kept.
                    ResourceLocation loc = ResourceLocation.m_135820_(entry.getKey().m_135782_().toString());
                    return loc != null && loc.m_135827_().equals(MODID);
                })
                .sorted(Map.Entry.comparingByKey())
                .forEach(entry -> {
                    // This logs once per blade each time the tab contents are built.
                    LOGGER.info("Registering Yone Slashblade: " + entry.getKey());
                    output.m_246342_(entry.getValue().getBlade());
                });
    }
    
    /**
     * Registers must be attached to the mod event bus here, during construction, before the game
     * loads registry entries.
     */
    public SlashBladeYone() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        // Register creative tabs
        CREATIVE_MODE_TABS.register(modEventBus);
        
        // Register event handlers
        MinecraftForge.EVENT_BUS.register(this);
        // The handler is a separate new instance, so its subscribed methods get events apart from
        // this class.
        MinecraftForge.EVENT_BUS.register(new YoneEventHandler());
        SERegistry.SPECIAL_EFFECTS.register(modEventBus);
        EnchantmentRegistry.ENCHANTMENTS.register(modEventBus);
        ComboStateRegistry.COMBO_STATES.register(modEventBus);
        SlashArtsRegistry.SLASH_ARTS.register(modEventBus);
        
        // Register items (파편들)
        ModItems.ITEMS.register(modEventBus);
        
        // Register sounds (음성)
        VoiceManager.SOUNDS.register(modEventBus);
        
        // Register config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, YoneConfig.SPEC, "slashbladeyone-common.toml");
        
        // Register Network
        YoneNetworkManager.register();
        
        // Register the setup method
        modEventBus.addListener(this::onCommonSetup);
    }
    
    /**
     * Only logs; no setup work is done in this step.
     */
    private void onCommonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("SlashBlade Yone - Dual Blade System initialized!");
    }
    
    /**
     * Example: prefix("wind_shadow") returns "slashbladeyone:wind_shadow".
     */
    public static String prefix(String path) {
        return MODID + ":" + path;
    }
}
