/*
 * Registers this mod's client-side hooks on the mod event bus: the three key mappings from
 * YoneKeyMappings and, during client setup, a config screen factory that opens YoneConfigScreen
 * with the calling screen as its parent.
 */
package com.example.slashbladeyone.client;

import com.example.slashbladeyone.SlashBladeYone;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = SlashBladeYone.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientSetupHandler {
    
    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Keys must be registered here before SAPerfectReleaseHandler can poll them each tick.
        event.register(YoneKeyMappings.KEY_PERFECT_RELEASE);
        event.register(YoneKeyMappings.KEY_MAIN_HAND_SA);
        event.register(YoneKeyMappings.KEY_OFF_HAND_SA);
    }
    
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The config screen depends on Cloth Config, which may be absent
        try {
            ModLoadingContext.get().registerExtensionPoint(
                ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory(
                    (mc, screen) -> YoneConfigScreen.create(screen)
                )
            );
        } catch (Throwable t) {
            // Catching Throwable rather than Exception also covers linkage errors, so a failed
            // registration is only logged with its cause and client setup carries on.
            SlashBladeYone.LOGGER.warn("Cloth Config 未安装或不可用，游戏内配置界面已跳过。", t);
        }
    }
}
