/*
 * Raises damage by a factor of 1.3 when the source's m_7640_ is a Player for whom isEffective
 * passes for WIND_SLASH at the f_36078_ value, and the damaged entity's m_6095_ is in the isUndead
 * list. For example, 10 becomes 13. No blade is checked, and FirePurge handles the same
 * LivingDamageEvent.
 */
package com.example.slashbladeyone.Specialeffects;

import com.example.slashbladeyone.Registry.SERegistry;
import com.example.slashbladeyone.SlashBladeYone;

import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SlashBladeYone.MODID)
public class WindSlash extends SpecialEffect {

    public WindSlash() {
        super(30, false, false);
    }

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent event) {
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();
        if (!(source.m_7640_() instanceof Player player)) return;
        int level = player.f_36078_;
        if (!isEffective(SERegistry.WIND_SLASH.get(), level)) return;
        if (!isUndead(target)) return;
        // With FirePurge also passing, 10 is scaled to 10 × 0.6 × 1.3 = 7.8 whichever handler runs
        // first.
        event.setAmount(event.getAmount() * 1.3f);
    }

    /**
     * Identity comparison of m_6095_ against fourteen EntityType constants; f_20496_ also sits in
     * FireSlashSE's list, so such a target can match both effects.
     */
    private static boolean isUndead(LivingEntity entity) {
        return entity.m_6095_() == EntityType.f_20501_ ||
                entity.m_6095_() == EntityType.f_20524_ ||
                entity.m_6095_() == EntityType.f_20481_ ||
                entity.m_6095_() == EntityType.f_20497_ ||
                entity.m_6095_() == EntityType.f_20531_ ||
                entity.m_6095_() == EntityType.f_20458_ ||
                entity.m_6095_() == EntityType.f_20530_ ||
                entity.m_6095_() == EntityType.f_20562_ ||
                entity.m_6095_() == EntityType.f_20491_ ||
                entity.m_6095_() == EntityType.f_20568_ ||
                entity.m_6095_() == EntityType.f_20459_ ||
                entity.m_6095_() == EntityType.f_20493_ ||
                entity.m_6095_() == EntityType.f_20495_ ||
                entity.m_6095_() == EntityType.f_20496_;
    }
}
