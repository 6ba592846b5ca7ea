/*
 * Registers three SlashBlade combo states through a deferred register. Each state fires one action
 * at the first point of its timeline, then falls through to the "none" state both on its next
 * input and on timeout. Two of them pass that action to a dispatcher, so the same combo entry
 * yields a different art depending on what the player holds when it starts. The builders run
 * inside suppliers, so each state is built at registration rather than when this class loads.
 */
package com.example.slashbladeyone.Registry;

import com.example.slashbladeyone.SlashBladeYone;
import com.example.slashbladeyone.Slasharts.FireSlashSA;
import com.example.slashbladeyone.Slasharts.WindShadow;
import com.example.slashbladeyone.Slasharts.YinYangJudgement;
import com.example.slashbladeyone.event.YoneEventHandler;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.init.DefaultResources;
import mods.flammpfeil.slashblade.registry.combo.ComboState;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ComboStateRegistry {
    public static final DeferredRegister<ComboState> COMBO_STATES =
            DeferredRegister.create(ComboState.REGISTRY_KEY, SlashBladeYone.MODID);

    /**
     * Runs from 0 to 60 at speed 1.2 with priority 50. The action keyed at 0 makes the whole art
     * fire once as the state begins, not on every tick.
     */
    public static final RegistryObject<ComboState> WIND_SHADOW = COMBO_STATES.register("wind_shadow", () ->
            ComboState.Builder.newInstance()
                    .startAndEnd(0, 60)
                    .priority(50)
                    .speed(1.2F)
                    .motionLoc(DefaultResources.ExMotionLocation)
                    .next(entity -> SlashBlade.prefix("none"))
                    .nextOfTimeout(entity -> SlashBlade.prefix("none"))
                    .addTickAction(ComboState.TimeLineTickAction.getBuilder()
                            .put(0, ComboStateRegistry::executeWindShadowOrYinYang)
                            .build())
                    .build());

    /**
     * Runs longer than wind_shadow (0 to 80) at normal speed with a higher priority of 55, and
     * uses the same single start-of-state dispatch.
     */
    public static final RegistryObject<ComboState> FIRE_SLASH = COMBO_STATES.register("fire_slash", () ->
            ComboState.Builder.newInstance()
                    .startAndEnd(0, 80)
                    .priority(55)
                    .speed(1.0F)
                    .motionLoc(DefaultResources.ExMotionLocation)
                    .next(entity -> SlashBlade.prefix("none"))
                    .nextOfTimeout(entity -> SlashBlade.prefix("none"))
                    .addTickAction(ComboState.TimeLineTickAction.getBuilder()
                            .put(0, ComboStateRegistry::executeFireSlashOrYinYang)
                            .build())
                    .build());

    /**
     * The longest and slowest of the three (0 to 120 at speed 0.8), with the top priority of 70.
     * It calls YinYangJudgement directly, so it does not depend on what the entity holds.
     */
    public static final RegistryObject<ComboState> YIN_YANG_JUDGEMENT = COMBO_STATES.register("yin_yang_judgement", () ->
            ComboState.Builder.newInstance()
                    .startAndEnd(0, 120)
                    .priority(70)
                    .speed(0.8F)
                    .motionLoc(DefaultResources.ExMotionLocation)
                    .next(entity -> SlashBlade.prefix("none"))
                    .nextOfTimeout(entity -> SlashBlade.prefix("none"))
                    .addTickAction(ComboState.TimeLineTickAction.getBuilder()
                            .put(0, YinYangJudgement::execute)
                            .build())
                    .build());

    /**
     * Only a Player for whom isDualWielding is true gets YinYangJudgement. Any other LivingEntity,
     * or a player with one blade, goes to WindShadow, whose own checks then decide whether
     * anything happens.
     */
    public static void executeWindShadowOrYinYang(LivingEntity entity) {
        if (entity instanceof Player player && YoneEventHandler.isDualWielding(player)) {
            YinYangJudgement.execute(entity);
        } else {
            WindShadow.execute(entity);
        }
    }

    /**
     * Makes the same choice as the wind-shadow dispatcher, but falls back to FireSlashSA.
     */
    public static void executeFireSlashOrYinYang(LivingEntity entity) {
        if (entity instanceof Player player && YoneEventHandler.isDualWielding(player)) {
            YinYangJudgement.execute(entity);
        } else {
            FireSlashSA.execute(entity);
        }
    }
}
