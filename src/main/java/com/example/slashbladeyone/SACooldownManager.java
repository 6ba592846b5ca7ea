/*
 * Keeps, for each player UUID and each SA name, the wall-clock millisecond time at which that
 * cooldown ends. setCooldown writes the end time, and isOnCooldown and getRemainingCooldown
 * compare it with System.currentTimeMillis(). calculateCooldown turns a base length into one
 * adjusted by the player's attack speed attribute. Expired entries are removed only by cleanup, so
 * the map keeps them until cleanup is called.
 */
package com.example.slashbladeyone;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * 필살기(SA) 쿨타임 관리
 * - 플레이어별/SA별 쿨타임 추적
 * - 공격 속도에 따른 쿨타임 감소
 */
public class SACooldownManager {
    // 플레이어 UUID -> SA 이름 -> 쿨타임 종료 시간
    private static final Map<UUID, Map<String, Long>> cooldowns = new HashMap<>();
    
    /**
     * 쿨타임 확인
     */
    public static boolean isOnCooldown(Player player, String saName) {
        Map<String, Long> playerCds = cooldowns.get(player.m_20148_());
        if (playerCds == null) return false;
        
        Long endTime = playerCds.get(saName);
        if (endTime == null) return false;
        
        return System.currentTimeMillis() < endTime;
    }
    
    /**
     * 쿨타임 설정
     */
    public static void setCooldown(Player player, String saName, int seconds) {
        // put overwrites any earlier end time, even a later one, so calling setCooldown again can
        // shorten a running cooldown.
        cooldowns.computeIfAbsent(player.m_20148_(), k -> new HashMap<>())
                 .put(saName, System.currentTimeMillis() + seconds * 1000L);
    }
    
    /**
     * 남은 쿨타임 반환 (초)
     */
    public static int getRemainingCooldown(Player player, String saName) {
        Map<String, Long> playerCds = cooldowns.get(player.m_20148_());
        if (playerCds == null) return 0;
        
        Long endTime = playerCds.get(saName);
        if (endTime == null) return 0;
        
        long remaining = endTime - System.currentTimeMillis();
        // Rounds up to whole seconds: 1500 ms left gives 2, 1000 gives 1, and 1 ms gives 1, so a
        // cooldown still running never shows 0.
        return remaining > 0 ? (int)((remaining + 999) / 1000) : 0;
    }
    
    /**
     * 공격 속도에 따른 쿨타임 계산
     */
    public static int calculateCooldown(Player player, int baseCooldown) {
        double attackSpeed = player.m_21133_(Attributes.f_22283_);
        double speedRatio = attackSpeed / 4.0;
        // Example: attack speed 4.0 gives a ratio of 1.0 and no change, and 6.0 gives 1.5 and a
        // reduction of 5. A speed of 2.0 gives -5, which lengthens the cooldown. The cast
        // truncates toward zero, so 4.3 (0.75) gives 0. The result is never below 1.
        int reduction = (int)((speedRatio - 1.0) * 10.0);
        return Math.max(1, baseCooldown - reduction);
    }
    
    /**
     * 맵 정리
     */
    public static void cleanup() {
        long now = System.currentTimeMillis();
        cooldowns.values().forEach(playerCds -> 
            playerCds.entrySet().removeIf(e -> e.getValue() < now)
        );
        // This must run after the expiry pass, because a player's map only becomes empty once its
        // expired entries are gone.
        cooldowns.entrySet().removeIf(e -> e.getValue().isEmpty());
    }
}
