/*
 * Scales damage a Player takes by 0.85 when isEffective passes for WIND_PURIFY at the player's
 * f_36078_ value and the source's m_7640_ is a LivingEntity of one of five listed types. No blade
 * is checked.
 */
package com.example.slashbladeyone.Specialeffects;

import com.example.slashbladeyone.Registry.SERegistry;
import com.example.slashbladeyone.SlashBladeYone;

import mods.flammpfeil.slashblade.registry.specialeffects.SpecialEffect;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SlashBladeYone.MODID)
public class WindPurify extends SpecialEffect {

    public WindPurify() {
        super(1, false, false);
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        int level = player.f_36078_;
        if (!isEffective(SERegistry.WIND_PURIFY.get(), level)) return;
        DamageSource source = event.getSource();
        // A source whose m_7640_ is null or not a LivingEntity leaves the amount unchanged.
        if (!(source.m_7640_() instanceof LivingEntity attacker)) return;
        if (!isDemon(attacker)) return;
        // For example, 20 becomes 17.
        event.setAmount(event.getAmount() * 0.85f); // 受到恶魔伤害减免15%
    }

    /**
     * Each of these five constants also appears in FireSlashSE.isDemonOrPiglin.
     */
    private static boolean isDemon(LivingEntity entity) {
        return entity.m_6095_() == EntityType.f_20551_ ||
                entity.m_6095_() == EntityType.f_20453_ ||
                entity.m_6095_() == EntityType.f_20468_ ||
                entity.m_6095_() == EntityType.f_20521_ ||
                entity.m_6095_() == EntityType.f_20565_ ;
    }
}
