/*
 * Drives a six-step dual-blade melee combo for players, keeping per-player progress in three
 * static maps keyed by UUID. onAttack gates each call by a tick cooldown and checks that both
 * hands hold SlashBlade items. It then resets progress after a pause, fires the current step's
 * pair of slashes through executeComboStep and advances the step cyclically. resetCombo drops all
 * three entries, so the next attack starts fresh at the first step.
 */
package com.example.slashbladeyone.Slasharts;

import com.example.slashbladeyone.YoneConfig;
import com.example.slashbladeyone.event.YoneEventHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.util.AttackManager;
import mods.flammpfeil.slashblade.util.KnockBacks;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class DualWieldCombo {
    /**
     * Holds the step to run on the player's next accepted attack. An absent entry means
     * YoneForce1.
     */
    private static final Map<UUID, ComboStep> currentCombo = new HashMap<>();
    private static final Map<UUID, Long> lastComboTime = new HashMap<>();
    private static final Map<UUID, Integer> lastAttackTick = new HashMap<>();
    /**
     * Measured with System.currentTimeMillis, so this reset window follows real time.
     * ATTACK_COOLDOWN_TICKS is compared against the player's f_19797_ count instead.
     */
    private static final int COMBO_RESET_MS = 3000;
    private static final int ATTACK_COOLDOWN_TICKS = 8;

    public enum ComboStep {
        YoneForce1, YoneForce2, YoneForce3, YoneForce4, YoneForce5, YoneForce6
    }

    public static void onAttack(Player player) {
        if (player.m_9236_().m_5776_()) {
            return;
        }

        UUID playerId = player.m_20148_();
        int currentTick = player.f_19797_;

        // Example: after an accepted attack at f_19797_ 100, calls at 101 to 107 (difference below
        // 8) return here, and the next one passes at 108.
        if (lastAttackTick.containsKey(playerId)) {
            if (currentTick - lastAttackTick.get(playerId) < ATTACK_COOLDOWN_TICKS) {
                return;
            }
        }
        // Stored before the dual-wield and blade checks, so a rejected call still restarts the
        // 8-tick window.
        lastAttackTick.put(playerId, currentTick);

        boolean perfectReleaseAllBlades = YoneConfig.PERFECT_RELEASE_ALL_BLADES.get();

        // With PERFECT_RELEASE_ALL_BLADES on, the dual-wield test is skipped, yet the hand check
        // below still needs a SlashBlade item in both hands.
        if (!perfectReleaseAllBlades && !YoneEventHandler.isDualWielding(player)) {
            return;
        }

        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        if (mainHand.m_41720_() instanceof ItemSlashBlade &&
                offHand.m_41720_() instanceof ItemSlashBlade) {

            long now = System.currentTimeMillis();
            // A gap of more than 3000 ms since the previous combo hit drops the stored step, so
            // getOrDefault below restarts at YoneForce1. The very first hit has no time entry and
            // simply starts there.
            if (lastComboTime.containsKey(playerId)) {
                if (now - lastComboTime.get(playerId) > COMBO_RESET_MS) {
                    currentCombo.remove(playerId);
                }
            }
            lastComboTime.put(playerId, now);

            ComboStep step = currentCombo.getOrDefault(playerId, ComboStep.YoneForce1);
            executeComboStep(player, step);

            // Advanced after the slashes, so the next accepted attack inside the time window runs
            // the following step.
            currentCombo.put(playerId, getNextStep(step));
        }
    }

    /**
     * Cycles through the six steps, with YoneForce6 wrapping back to YoneForce1.
     */
    private static ComboStep getNextStep(ComboStep current) {
        return switch (current) {
            case YoneForce1 -> ComboStep.YoneForce2;
            case YoneForce2 -> ComboStep.YoneForce3;
            case YoneForce3 -> ComboStep.YoneForce4;
            case YoneForce4 -> ComboStep.YoneForce5;
            case YoneForce5 -> ComboStep.YoneForce6;
            case YoneForce6 -> ComboStep.YoneForce1;
        };
    }

    private static void executeComboStep(Player player, ComboStep step) {
        ItemStack mainHand = player.m_21205_();
        // Colours follow the main-hand blade. A yone_blade_blue in the main hand gives main
        // slashes 0x33FF33 and off-hand slashes 0xFF3333; any other main-hand blade swaps them.
        boolean mainIsBlue = YoneEventHandler.isYoneBlade(mainHand, "yone_blade_blue");

        int mainColor = mainIsBlue ? 0x33FF33 : 0xFF3333;
        int offColor = mainIsBlue ? 0xFF3333 : 0x33FF33;

        switch (step) {
            // Each step fires one main-hand slash with a zero offset and one off-hand slash with a
            // small offset. In steps one, two and five the second arguments of the pair differ by
            // 180, while steps three and four use opposite values of 80.
            case YoneForce1 -> {
                AttackManager.doSlash(player, 130, mainColor, Vec3.f_82478_, false, false, 12, KnockBacks.cancel);
                AttackManager.doSlash(player, -50, offColor, new Vec3(0.3, 0.1, 0), false, false, 12, KnockBacks.cancel);
            }
            case YoneForce2 -> {
                AttackManager.doSlash(player, -130, mainColor, Vec3.f_82478_, false, false, 12, KnockBacks.cancel);
                AttackManager.doSlash(player, 50, offColor, new Vec3(-0.3, 0.1, 0), false, false, 12, KnockBacks.cancel);
            }
            case YoneForce3 -> {
                AttackManager.doSlash(player, -80, mainColor, Vec3.f_82478_, false, false, 10, KnockBacks.cancel);
                AttackManager.doSlash(player, 80, offColor, new Vec3(0, 0.2, 0), false, false, 10, KnockBacks.cancel);
            }
            case YoneForce4 -> {
                AttackManager.doSlash(player, 80, mainColor, Vec3.f_82478_, false, false, 10, KnockBacks.cancel);
                AttackManager.doSlash(player, -80, offColor, new Vec3(0, -0.2, 0), false, false, 10, KnockBacks.cancel);
            }
            case YoneForce5 -> {
                AttackManager.doSlash(player, 0, mainColor, Vec3.f_82478_, false, false, 14, KnockBacks.cancel);
                AttackManager.doSlash(player, 180, offColor, new Vec3(0.2, 0, 0.2), false, false, 14, KnockBacks.cancel);
            }
            case YoneForce6 -> {
                // Six passes give twelve slashes: main ones at 0, 60, ..., 300 and off-hand ones
                // shifted by 30, at 30, 90, ..., 330.
                for (int i = 0; i < 6; i++) {
                    float angle = i * 60.0F;
                    AttackManager.doSlash(player, angle, mainColor, Vec3.f_82478_, false, false, 8, KnockBacks.cancel);
                    AttackManager.doSlash(player, angle + 30, offColor, new Vec3(0.2, 0.1, 0), false, false, 8, KnockBacks.cancel);
                }
            }
        }
    }

    /**
     * Also clears the tick cooldown, so an attack right after this call is not held back by it and
     * starts at YoneForce1.
     */
    public static void resetCombo(Player player) {
        currentCombo.remove(player.m_20148_());
        lastComboTime.remove(player.m_20148_());
        lastAttackTick.remove(player.m_20148_());
    }
}
