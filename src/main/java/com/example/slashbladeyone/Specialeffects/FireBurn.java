/*
 * On each SlashBlade hit by a Player holding a "yone_blade_red" blade in the main hand, calls
 * m_20254_(3) on the target once isEffective passes for FIRE_BURN at the player's f_36078_ value.
 */
package com.example.slashbladeyone.Specialeffects;

import com.example.slashbladeyone.Registry.SERegistry;
import com.example.slashbladeyone.SlashBladeYone;
import com.example.slashbladeyone.event.YoneEventHandler;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SlashBladeYone.MODID)
public class FireBurn extends SpecialEffect {

    public FireBurn() {
        super(25, false, false);
    }

    @SubscribeEvent
    public static void onSlashHit(SlashBladeEvent.HitEvent event) {
        if (!(event.getUser() instanceof Player player)) return;
        ItemStack mainHand = player.m_21205_();
        if (!YoneEventHandler.isYoneBlade(mainHand, "yone_blade_red")) return;
        LivingEntity target = event.getTarget();
        int level = player.f_36078_;
        // FireSlashSE listens to the same hit event with the same blade check, adding m_20254_(6)
        // for its listed types.
        if (!isEffective(SERegistry.FIRE_BURN.get(), level)) return;
        target.m_20254_(3);
    }
}
