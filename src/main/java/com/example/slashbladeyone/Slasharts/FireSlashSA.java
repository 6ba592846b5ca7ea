/*
 * Performs the fire-slash art for a player holding a SlashBlade in the main hand. After the
 * cooldown and item checks it picks crit figures from the blade's colour, plays a sound and fires
 * one visual slash. It then deals two separate hits to each living entity in a forward cone near
 * the player. Dual wielding pushes crit chance past certain and turns the excess into flat bonus
 * damage. Each use ends by applying f_19617_ to the player, starting the fire_slash cooldown
 * through SACooldownManager and, for a ServerPlayer, playing a voice line.
 */
package com.example.slashbladeyone.Slasharts;

import com.example.slashbladeyone.CritManager;
import com.example.slashbladeyone.SACooldownManager;
import com.example.slashbladeyone.VoiceManager;
import com.example.slashbladeyone.YoneConfig;
import com.example.slashbladeyone.event.YoneEventHandler;

import java.util.List;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.util.AttackManager;
import mods.flammpfeil.slashblade.util.KnockBacks;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FireSlashSA {

    public static void execute(LivingEntity entity) {
        if (!(entity instanceof Player player) || entity.m_9236_().m_5776_()) {
            return;
        }

        // While on cooldown, a ServerPlayer gets a translated message with the remaining time and
        // nothing else happens. No cooldown is set or extended.
        if (SACooldownManager.isOnCooldown(player, "fire_slash")) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_213846_(Component.m_237110_(
                        "slashbladeyone.cooldown.fire_slash",
                        SACooldownManager.getRemainingCooldown(player, "fire_slash")
                ));
            }
            return;
        }

        Level world = player.m_9236_();
        ItemStack stack = player.m_21205_();

        // Returns before any effect or cooldown, so an art started with a non-SlashBlade main hand
        // costs nothing.
        if (!(stack.m_41720_() instanceof ItemSlashBlade)) {
            return;
        }

        boolean isDualWielding = YoneEventHandler.isDualWielding(player);
        double baseCritChance;
        double baseCritMult;

        // Any blade that is neither named Yone colour uses the blue figures.
        if (YoneEventHandler.isYoneBlade(stack, "yone_blade_blue")) {
            baseCritChance = CritManager.BLUE_CRIT_CHANCE;
            baseCritMult = CritManager.BLUE_CRIT_DAMAGE;
        } else if (YoneEventHandler.isYoneBlade(stack, "yone_blade_red")) {
            baseCritChance = CritManager.RED_CRIT_CHANCE;
            baseCritMult = CritManager.RED_CRIT_DAMAGE;
        } else {
            baseCritChance = CritManager.BLUE_CRIT_CHANCE;
            baseCritMult = CritManager.BLUE_CRIT_DAMAGE;
        }

        // With dual wielding the chance is 1.50, so a target crits unless the draw reaches 1.5.
        // The multiplier shrinks by FIRE_SLASH_CRIT_REDUCTION; for example, a base of 1.0 with a
        // reduction of 0.2 gives 0.8.
        double finalCritChance =  isDualWielding ? 1.50 : baseCritChance;
        double finalCritMult = isDualWielding
                ?  baseCritMult * (1.0 - YoneConfig.FIRE_SLASH_CRIT_REDUCTION.get())
                : baseCritMult;

        float critOverflowBonus = 0.0F;
        if (isDualWielding) {
            // The 0.5 of chance above 1.0 becomes 50 percentage points. With
            // FIRE_SLASH_OVERFLOW_PER_PCT 0.01 and an f_22281_ attribute value of 10, the bonus is
            // 50 × 0.01 × 10 = 5. It is worked out once per cast and added to every target's
            // physical hit.
            double overflow = Math.max(0, finalCritChance - 1.0);
            double playerAD = player.m_21133_(Attributes.f_22281_);
            critOverflowBonus = (float) (overflow * 100 * YoneConfig.FIRE_SLASH_OVERFLOW_PER_PCT.get() * playerAD);
        }

        int redColor = 0xFF3333;
        double range = 5.0;

        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11705_, SoundSource.PLAYERS, 0.3F, 1.2F);

        AttackManager.doSlash(player, 0, redColor, Vec3.f_82478_, false, false, 15, KnockBacks.cancel);

        Vec3 look = player.m_20154_().m_82541_();
        // The box spans 5 blocks each way horizontally and runs from 1 below to 4 above the
        // player's m_20186_. The dot test below then narrows it.
        AABB aoe = new AABB(
                player.m_20185_() - range, player.m_20186_() - 1, player.m_20189_() - range,
                player.m_20185_() + range, player.m_20186_() + 4, player.m_20189_() + range
        );

        List<LivingEntity> targets = world.m_6443_(LivingEntity.class, aoe,
                e -> e != player && e.m_6084_());

        for (LivingEntity target : targets) {
            Vec3 toTarget = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
            double dot = toTarget.m_82526_(look);

            // Both vectors are normalised, so a dot of at least 0.5 keeps only targets within 60
            // degrees of the look direction. Those beside or behind the player are skipped.
            if (dot >= 0.5) {
                float maxHP = target.m_21233_();

                // Both parts scale with the target's m_21233_, not with the player's stats.
                // Example: an m_21233_ of 40 with FIRE_SLASH_PCT 0.05 gives 2 and 2.
                float physicalDamage = (float) (maxHP * YoneConfig.FIRE_SLASH_PCT.get());
                float magicDamage = (float) (maxHP * YoneConfig.FIRE_SLASH_PCT.get());

                boolean isCrit = player.m_217043_().m_188500_() < finalCritChance;
                float critBonus = 0.0F;

                // The crit bonus is the sum times the multiplier, split evenly between the parts.
                // With 2 + 2 and a multiplier of 0.8 the bonus is 3.2, so each part gains 1.6, and
                // only the physical part also takes the overflow bonus.
                if (isCrit) {
                    float totalBase = physicalDamage + magicDamage;
                    critBonus = totalBase * (float) finalCritMult;
                }

                physicalDamage += (isCrit ? critBonus * 0.5F : 0.0F) + critOverflowBonus;
                magicDamage += (isCrit ? critBonus * 0.5F : 0.0F);

                // A hit is skipped when its amount is zero or below, as with a zero configured
                // fraction. f_19802_ is cleared before each hit so the slash's or the other hit's
                // hurt immunity does not swallow it.
                if (physicalDamage > 0.0F) {
                    target.f_19802_ = 0;
                    target.m_6469_(target.m_269291_().m_269333_(player), physicalDamage);
                }
                if (magicDamage > 0.0F) {
                    target.f_19802_ = 0;
                    target.m_6469_(target.m_269291_().m_269425_(), magicDamage);
                }


                // Applied to every target inside the cone, even when both hits were skipped for a
                // zero amount.
                target.m_20254_(5);

                target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0, false, false));
            }
        }

        // The amplifier is absorbAmount / 4, truncated. A player whose m_21233_ is 20 gets 5 + 4 =
        // 9, so amplifier 2 for 60 ticks.
        float absorbAmount = 5.0F + player.m_21233_() * 0.20F;
        player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 60, (int)(absorbAmount / 4), false, false));

        // Reached whenever the checks above pass, even if no target was inside the cone.
        int baseCooldown = YoneConfig.FIRE_SLASH_COOLDOWN.get();
        int finalCooldown = SACooldownManager.calculateCooldown(player, baseCooldown);
        SACooldownManager.setCooldown(player, "fire_slash", finalCooldown);

        if (player instanceof ServerPlayer serverPlayer) {
            VoiceManager.playSAVoice(serverPlayer, "fire_slash");
        }
    }
}
