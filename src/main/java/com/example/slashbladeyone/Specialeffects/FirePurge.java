/*
 * Scales damage dealt by a Player with a "yone_blade_red" main-hand blade to 0.6 of its amount,
 * only after isEffective passes for FIRE_PURGE and m_20069_ is true for that player.
 */
package com.example.slashbladeyone.Specialeffects;

import com.example.slashbladeyone.Registry.SERegistry;
import com.example.slashbladeyone.SlashBladeYone;
import com.example.slashbladeyone.event.YoneEventHandler;

import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SlashBladeYone.MODID)
public class FirePurge extends SpecialEffect {

    public FirePurge() {
        super(1, false, false);
    }

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent event) {
        if (!(event.getSource().m_7640_() instanceof Player player)) return;
        ItemStack mainHand = player.m_21205_();
        if (!YoneEventHandler.isYoneBlade(mainHand, "yone_blade_red")) return;
        int level = player.f_36078_;
        if (!isEffective(SERegistry.FIRE_PURGE.get(), level)) return;
        if (!player.m_20069_()) return; // 仅在水中时生效
        // For example, 10 becomes 6. WindSlash can also scale the same event by 1.3; because both
        // handlers multiply, 10 ends at 7.8 in either order.
        event.setAmount(event.getAmount() * 0.6f); // 水中造成的伤害降低40%
    }
}
