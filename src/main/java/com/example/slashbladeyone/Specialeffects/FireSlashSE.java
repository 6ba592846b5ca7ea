/*
 * Calls m_20254_(6) on a SlashBlade hit target when the user is a Player with a "yone_blade_red"
 * main-hand blade. isEffective must also pass for FIRE_SLASH_SE at the player's f_36078_ value,
 * and the target's m_6095_ must be in the isDemonOrPiglin list.
 */
package com.example.slashbladeyone.Specialeffects;

import com.example.slashbladeyone.Registry.SERegistry;
import com.example.slashbladeyone.SlashBladeYone;
import com.example.slashbladeyone.event.YoneEventHandler;

import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SlashBladeYone.MODID)
public class FireSlashSE extends SpecialEffect {
    public FireSlashSE() {
        super(35, false, false);
    }

    @SubscribeEvent
    public static void onSlashHit(SlashBladeEvent.HitEvent event) {
        if (!(event.getUser() instanceof Player player)) return;
        ItemStack mainHand = player.m_21205_();
        if (!YoneEventHandler.isYoneBlade(mainHand, "yone_blade_red")) return;
        // FireBurn runs on this same event with m_20254_(3), so a listed target hit while both
        // effects pass receives both calls.
        LivingEntity target = event.getTarget();
        int level = player.f_36078_;
        if (!isEffective(SERegistry.FIRE_SLASH_SE.get(), level)) return;
        if (!isDemonOrPiglin(target)) return;
        target.m_20254_(6); // 6秒燃烧
    }

    /**
     * Compares m_6095_ by identity against ten EntityType constants. All five from
     * WindPurify.isDemon are among them, and f_20496_ also sits in WindSlash.isUndead; any other
     * type returns false.
     */
    private static boolean isDemonOrPiglin(LivingEntity entity) {
        return entity.m_6095_() == EntityType.f_20551_ ||
                entity.m_6095_() == EntityType.f_20453_ ||
                entity.m_6095_() == EntityType.f_20468_ ||
                entity.m_6095_() == EntityType.f_20521_ ||
                entity.m_6095_() == EntityType.f_20496_ ||
                entity.m_6095_() == EntityType.f_20565_ ||
                entity.m_6095_() == EntityType.f_20511_ ||
                entity.m_6095_() == EntityType.f_20512_ ||
                entity.m_6095_() == EntityType.f_20513_ ||
                entity.m_6095_() == EntityType.f_20509_;
    }
}
