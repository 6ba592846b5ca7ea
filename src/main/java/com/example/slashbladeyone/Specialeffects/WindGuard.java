/*
 * On each SlashBlade update for a Player, when event.isSelected() is true and isEffective passes
 * for WIND_GUARD at the f_36078_ value, zeroes f_19789_ and applies a 40-tick effect instance with
 * amplifier 1. Unlike the fire effects, it checks no blade name.
 */
package com.example.slashbladeyone.Specialeffects;

import com.example.slashbladeyone.Registry.SERegistry;
import com.example.slashbladeyone.SlashBladeYone;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SlashBladeYone.MODID)
public class WindGuard extends SpecialEffect {

    public WindGuard() {
        super(20, false, false);
    }

    @SubscribeEvent
    public static void onPlayerTick(SlashBladeEvent.UpdateEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!event.isSelected()) return;
        int level = player.f_36078_;
        if (!isEffective(SERegistry.WIND_GUARD.get(), level)) return;
        player.f_19789_ = 0f; // 重置下落距离，免除摔落伤害
        // A fresh instance is passed on every qualifying update, not once.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false));
    }
}
