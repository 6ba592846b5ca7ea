package com.example.slashbladeyone;

import com.example.slashbladeyone.Registry.EnchantmentRegistry;
import com.example.slashbladeyone.event.YoneEventHandler;

import java.util.Random;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * 크리티컬 히트 시스템
 *
 * - 파란 블레이드: 확률 15%, 추가 데미지 50%
 * - 빨간 블레이드: 확률 20%, 추가 데미지 75%
 * - 쌍수 장착 시 확률 1.5배, 데미지 배율 절반
 * - 신안광 레벨당 확률 10% 증가 (양손 레벨 합산)
 */
public class CritManager {
    /**
     * One shared generator serves every player's crit roll.
     */
    private static final Random random = new Random();

    public static final double BLUE_CRIT_CHANCE = 0.15;
    public static final double BLUE_CRIT_DAMAGE = 0.5;
    public static final double RED_CRIT_CHANCE = 0.2;
    public static final double RED_CRIT_DAMAGE = 0.75;

    // 신안광 레벨당 크리티컬 확률 증가 (10%)
    public static final double FEROCITY_CRIT_PER_LEVEL = 0.10;

    /**
     * 플레이어의 현재 크리티컬 확률을 반환 (0.0 ~ 1.0)
     */
    public static double getCritChance(Player player) {
        ItemStack mainHand = player.m_21205_();
        
        // 주무기 블레이드 종류별 기본 확률
        double baseChance = 0.0;
        if (YoneEventHandler.isYoneBlade(mainHand, "yone_blade_blue")) {
            baseChance = BLUE_CRIT_CHANCE;
        } else if (YoneEventHandler.isYoneBlade(mainHand, "yone_blade_red")) {
            baseChance = RED_CRIT_CHANCE;
        }
        
        // 쌍수 장착 시 확률 증가
        if (YoneEventHandler.isDualWielding(player)) {
            // Dual wielding scales only the blade base, before ferocity is added. For example, red
            // 0.2 becomes 0.3, and two ferocity levels then make 0.5.
            baseChance *= 1.5;
        }
        
        // 신안광 레벨 추가 (양손 합산)
        int ferocity = EnchantmentRegistry.getFerocityLevel(player.m_21205_())
                + EnchantmentRegistry.getFerocityLevel(player.m_21206_());
        
        if (ferocity > 0) {
            baseChance += FEROCITY_CRIT_PER_LEVEL * ferocity;
        }
        
        // The chance is capped at 1.0. Without a Yone blade the base stays 0, so ferocity alone
        // can still give a chance.
        return Math.min(1.0, baseChance);
    }

    /**
     * 플레이어의 치명타 추가 데미지 배율 반환 (예: 0.5)
     */
    public static double getCritDamageMultiplier(Player player) {
        ItemStack mainHand = player.m_21205_();
        double baseCritDmg = 0.0;
        if (YoneEventHandler.isYoneBlade(mainHand, "yone_blade_blue")) {
            baseCritDmg = BLUE_CRIT_DAMAGE;
        } else if (YoneEventHandler.isYoneBlade(mainHand, "yone_blade_red")) {
            baseCritDmg = RED_CRIT_DAMAGE;
        }
        
        // 쌍수 장착 시 배율 절반
        if (YoneEventHandler.isDualWielding(player)) {
            // Halving applies to the bonus ratio, so red 0.75 becomes 0.375.
            baseCritDmg *= 0.5;
        }
        
        return baseCritDmg;
    }

    /**
     * 크리 여부를 판정해 추가 데미지를 반환 (크리가 아니면 0)
     */
    public static float tryCrit(Player player, float originalDamage) {
        double chance = getCritChance(player);
        // nextDouble is below 1.0, so a chance of 1.0 always crits and 0 never does.
        if (random.nextDouble() < chance) {
            // Only the extra damage is returned. For example, 10 damage with a dual-wielded blue
            // blade gives 10 × 0.25 = 2.5.
            return (float) (originalDamage * getCritDamageMultiplier(player));
        }
        return 0.0f;
    }

    /**
     * 주무기가 요네 슬래쉬 블레이드인지 확인
     */
    public static boolean isYoneWeapon(Player player) {
        ItemStack mainHand = player.m_21205_();
        // The item must be an ItemSlashBlade and also match one of the two blade names.
        return mainHand.m_41720_() instanceof ItemSlashBlade
                && (YoneEventHandler.isYoneBlade(mainHand, "yone_blade_blue")
                        || YoneEventHandler.isYoneBlade(mainHand, "yone_blade_red"));
    }
}
