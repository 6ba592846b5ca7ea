/*
 * Exercises the two blades through the Host helper: each test builds a player holding
 * yone_blade_blue, yone_blade_red or both, places mobs along the line in front of or behind the
 * player, then either charges and releases the blade with cast or swings it with attack. It then
 * steps the world with Host.tick and checks what the art left behind: drive and slash entities,
 * effects, positions, sounds, chat messages and cooldowns. Tests that change a YoneConfig value
 * set it back, because the value stays set after the test ends.
 */
package com.example.slashbladeyone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.slashbladeyone.Registry.ComboStateRegistry;
import com.example.slashbladeyone.Registry.EnchantmentRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mods.flammpfeil.slashblade.ability.StunManager;
import mods.flammpfeil.slashblade.entity.EntityDrive;
import mods.flammpfeil.slashblade.entity.EntitySlashEffect;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SlashArtsTest {
    /**
     * JUnit makes a new instance for each test method by default, so Host.server() is called once
     * per test.
     */
    private final MinecraftServer server = Host.server();

    /** Charges the main-hand blade, releases it, and lets its combo start on the next tick. */
    private void cast(ServerPlayer player, int chargeTicks) {
        player.startUsingItem(InteractionHand.MAIN_HAND);
        // The charge length decides whether an art fires at all: the first test shows 7 ticks
        // leaves no drive while 10 ticks casts Wind Shadow.
        Host.tick(server, chargeTicks);
        player.releaseUsingItem();
        Host.tick(server, 1);
    }

    /**
     * Rebuilt from the overworld's entity list on every call, so an empty result means no drive is
     * alive at that moment.
     */
    private List<EntityDrive> drives() {
        return server.overworld().getEntities().stream().filter(EntityDrive.class::isInstance).map(EntityDrive.class::cast).toList();
    }

    private static Component lastMessage(ServerPlayer player) {
        // Reads the newest chat message; with no messages the index is -1 and List.get throws
        // IndexOutOfBoundsException.
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    @Test
    void windShadowDashesSlowsHurtsAndFinishesTheWeak() {
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_blue"), ItemStack.EMPTY);
        LivingEntity zombie = Host.mob(server, EntityType.f_20501_, 100, 3);
        LivingEntity weak = Host.mob(server, EntityType.f_20524_, 100, 4);
        weak.setHealth(4);
        // Seven ticks is under the charge needed, so nothing is cast and no cooldown starts, which
        // lets the next cast go through.
        cast(player, 7);
        assertTrue(drives().isEmpty());

        cast(player, 10);
        assertEquals(99, zombie.m_21223_(), 1e-4);
        assertEquals(6, zombie.getEffect(MobEffects.f_19597_).getAmplifier());
        assertEquals(1.2, zombie.m_20184_().f_82480_, 1e-9);
        // The weak mob was lowered to 4 by setHealth, low enough that the art's finishing rule
        // removes it.
        assertFalse(weak.m_6084_());
        EntityDrive drive = drives().get(0);
        assertEquals(0x33FF33, drive.getColor());
        assertEquals(2.0F, drive.getBaseSize());
        // Twenty-five more ticks let the dash run to its end, where the checked coordinate settles
        // at 5.0 and the motion matches Vec3.f_82478_.
        Host.tick(server, 25);
        assertEquals(5.0, player.m_20189_(), 1e-9);
        assertEquals(Vec3.f_82478_.toString(), player.m_20184_().toString());

        // An immediate recast is refused: the message carries 5, the WIND_SHADOW_COOLDOWN value
        // another test restores, no drive spawns and the player does not move.
        cast(player, 10);
        assertEquals("slashbladeyone.cooldown.wind_shadow", lastMessage(player).key());
        assertEquals(List.of(5), lastMessage(player).args());
        assertTrue(drives().isEmpty());
        assertEquals(5.0, player.m_20189_(), 1e-9);
    }

    @Test
    void windShadowCatchesAlongANegativeLookToo() {
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_blue"), ItemStack.EMPTY);
        // Turning the player by 180 puts the look direction along the negative side, so the mob at
        // -4 checks that the hit search is not tied to a positive direction.
        player.setRot(180, 0);
        LivingEntity zombie = Host.mob(server, EntityType.f_20501_, 100, -4);
        cast(player, 10);
        assertEquals(99, zombie.m_21223_(), 1e-4);
    }

    @Test
    void theDashEndsWhenItsTimeRunsOutBeforeItsDistance() {
        // A 0.2 duration ends the dash by time, leaving the player at 3.0 instead of the 5.0 a
        // full dash reaches.
        YoneConfig.DASH_DURATION.set(0.2);
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_blue"), ItemStack.EMPTY);
        cast(player, 10);
        Host.tick(server, 10);
        // Reset before asserting, so a failing check below cannot leave the short duration for
        // later tests.
        YoneConfig.DASH_DURATION.set(1.0);
        assertEquals(3.0, player.m_20189_(), 1e-9);
    }

    @Test
    void windShadowIsStoppedByWallsWithoutCooldown() {
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_blue"), ItemStack.EMPTY);
        // Four stone blocks at z 1 to 4 wall off the dash path right in front of the player.
        for (int z = 1; z <= 4; z++) {
            server.overworld().setBlock(new BlockPos(0, 1, z), BlockState.STONE);
        }
        cast(player, 10);
        assertTrue(drives().isEmpty());
        assertEquals(SoundEvents.f_12346_, server.overworld().getSounds().get(0).sound());
        // A blocked dash plays the first recorded sound but starts no cooldown, and the player
        // stays at 0.
        assertFalse(SACooldownManager.isOnCooldown(player, "wind_shadow"));
        Host.tick(server, 10);
        assertEquals(0, player.m_20189_(), 1e-9);
    }

    @Test
    void cooldownsShrinkWithAttackSpeedDownToOneSecond() {
        // With a base cooldown of 8, attack speed 6.0 shows 3 seconds left and 10.0 shows 1.
        YoneConfig.WIND_SHADOW_COOLDOWN.set(8);
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_blue"), ItemStack.EMPTY);
        player.m_21051_(Attributes.f_22283_).setBaseValue(6.0);
        cast(player, 10);
        cast(player, 10);
        assertEquals(List.of(3), lastMessage(player).args());

        ServerPlayer fast = Host.player(server, Host.blade("yone_blade_blue"), ItemStack.EMPTY);
        fast.m_21051_(Attributes.f_22283_).setBaseValue(10.0);
        cast(fast, 10);
        cast(fast, 10);
        assertEquals(List.of(1), lastMessage(fast).args());
        YoneConfig.WIND_SHADOW_COOLDOWN.set(5);
    }

    @Test
    void fireSlashHitsTheConeForAShareOfMaxHealthAndBurnsAndPoisons() {
        ItemStack red = Host.blade("yone_blade_red");
        red.m_41663_(EnchantmentRegistry.FEROCITY.get(), 10);
        ServerPlayer player = Host.player(server, red, ItemStack.EMPTY);
        // Beyond the blade's own slash reach, inside the art's 5 blocks.
        LivingEntity ahead = Host.mob(server, EntityType.f_20501_, 200, 4.5);
        // Within the slash's reach: its hit (15, x1.75) must not swallow the art's two hits.
        LivingEntity near = Host.mob(server, EntityType.f_20501_, 200, 2);
        // Moved off to the side with m_6021_, outside the art's cone, so it must stay untouched at
        // 200.
        LivingEntity aside = Host.mob(server, EntityType.f_20501_, 200, 0);
        aside.m_6021_(4, 0, 1);
        cast(player, 15);

        // 7.5% of 200 each; the physical one takes the blade's sure crit (x1.75); the art's own crit is a 20% roll.
        float plain = 15 * 1.75F + 15;
        float crit = (15 + 11.25F) * 1.75F + 15 + 11.25F;
        // The near mob also took the blade's own slash of 15 x 1.75 = 26.25, which is taken off
        // before its damage is compared.
        for (float taken : new float[] {200 - ahead.m_21223_(), 200 - near.m_21223_() - 26.25F}) {
            assertTrue(Math.abs(taken - plain) < 1e-3 || Math.abs(taken - crit) < 1e-3, "took " + taken);
        }
        assertEquals(200, aside.m_21223_());
        assertEquals(99, ahead.getRemainingFireTicks());
        assertEquals(99, ahead.getEffect(MobEffects.f_19614_).getDuration());
        assertEquals(2, player.getEffect(MobEffects.f_19617_).getAmplifier());

        // A second cast right away meets the fire_slash cooldown.
        cast(player, 10);
        assertEquals("slashbladeyone.cooldown.fire_slash", lastMessage(player).key());
    }

    @Test
    void dualWieldingTurnsEitherArtIntoYinYangJudgement() {
        ItemStack blue = Host.blade("yone_blade_blue");
        blue.m_41663_(EnchantmentRegistry.FEROCITY.get(), 10);
        ServerPlayer player = Host.player(server, blue, Host.blade("yone_blade_red"));
        // Attack speed 6.0 is set so the shared yin_yang cooldown can be checked as 10 at the end.
        player.m_21051_(Attributes.f_22283_).setBaseValue(6.0);
        // Behind the caster: inside the grown dash box, out of the four slashes.
        LivingEntity zombie = Host.mob(server, EntityType.f_20501_, 100, -2);
        LivingEntity weak = Host.mob(server, EntityType.f_20524_, 100, -2.5);
        weak.setHealth(9);
        // In front: the slashes' hurt immunity must not swallow the delayed phase's hits.
        LivingEntity ahead = Host.mob(server, EntityType.f_20501_, 100, 2);
        cast(player, 10);
        // Dual wielding pushes the mob behind by 1.5 on this motion component, against 1.2 for
        // Wind Shadow alone.
        assertEquals(1.5, zombie.m_20184_().f_82480_, 1e-9);
        assertEquals(4, server.overworld().getEntities().stream().filter(EntitySlashEffect.class::isInstance).count());
        // For three ticks the mob behind is untouched; the damage phase only lands on the fourth
        // tick.
        Host.tick(server, 3);
        assertEquals(100, zombie.m_21223_());
        float aheadBefore = ahead.m_21223_();

        Host.tick(server, 1);
        // 1.0 x 2.0 split: 1 magic, 1 physical with the sure crit (x1.25) halved by dual-wielding.
        assertEquals(100 - 1 - 0.625F, zombie.m_21223_(), 1e-4);
        // The same, and its physical hit is the third dual-wield hit, which adds 1.0 x 1.5 magic.
        assertEquals(aheadBefore - 1 - 0.625F - 1.5F, ahead.m_21223_(), 1e-4);
        assertFalse(weak.m_6084_());
        // Positions are compared as toString text, so they must match to two decimals.
        assertEquals("(0.00, 1.50, 5.00)", zombie.m_20182_().toString());
        assertEquals("(0.00, 2.00, 3.50)", player.m_20182_().toString());
        assertEquals(1, zombie.getEffect(MobEffects.f_19615_).getAmplifier());
        for (var effect : List.of(MobEffects.f_19614_, MobEffects.f_19613_, MobEffects.f_19620_)) {
            assertTrue(zombie.getEffect(effect) != null, effect.name());
        }
        // The dual-wield burn sets 119 fire ticks, against 99 from Fire Slash alone.
        assertEquals(119, zombie.getRemainingFireTicks());
        assertTrue(StunManager.isStunned(zombie));

        // Swapping which blade is in which hand is still dual wielding and hits the same yin_yang
        // cooldown, shown as 10.
        player.setItemInHand(InteractionHand.MAIN_HAND, Host.blade("yone_blade_red"));
        player.setItemInHand(InteractionHand.OFF_HAND, Host.blade("yone_blade_blue"));
        cast(player, 10);
        assertEquals("slashbladeyone.cooldown.yin_yang", lastMessage(player).key());
        assertEquals(List.of(10), lastMessage(player).args());
    }

    @Test
    void yinYangComboDoesNothingWithoutDualWielding() {
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_blue"), ItemStack.EMPTY);
        // Sets the combo directly instead of casting, so only the missing off-hand blade can stop
        // it.
        player.m_21205_().getCapability(ItemSlashBlade.BLADESTATE)
                .ifPresent(state -> state.updateComboSeq(player, ComboStateRegistry.YIN_YANG_JUDGEMENT.getId()));
        Host.tick(server, 2);
        assertTrue(server.overworld().getSounds().isEmpty());
        assertFalse(SACooldownManager.isOnCooldown(player, "yin_yang"));
    }

    @Test
    void dualWieldAttacksStepThroughSixSlashStepsAndRestartAfterThreeSeconds() throws InterruptedException {
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_blue"), Host.blade("yone_blade_red"));
        // Far behind the player, so swings only count steps and slash entities, not hits.
        LivingEntity dummy = Host.mob(server, EntityType.f_20501_, 1000, -10);
        // Each slash entity is recorded once, so every step lists only the slashes its own attack
        // spawned.
        Set<Entity> seen = new HashSet<>();
        List<List<Float>> steps = new ArrayList<>();
        for (int attack = 0; attack < 8; attack++) {
            player.attack(dummy);
            List<Float> rolls = server.overworld().getEntities().stream().filter(e -> e instanceof EntitySlashEffect && seen.add(e))
                    .map(e -> ((EntitySlashEffect) e).getRoll()).toList();
            steps.add(rolls);
            // After the third attack only 3 ticks pass, so the fourth swing comes too soon and
            // spawns nothing; every other swing waits 8 ticks.
            Host.tick(server, attack == 2 ? 3 : 8);
        }
        assertEquals(List.of(130F, -50F), steps.get(0));
        assertEquals(List.of(-130F, 50F), steps.get(1));
        assertEquals(List.of(-80F, 80F), steps.get(2));
        assertEquals(List.of(), steps.get(3));
        // Attacks 0, 1, 2, 4, 5 and 6 are the six steps; the sixth spawns 12 slashes and attack 7
        // starts again at 130 and -50.
        assertEquals(12, steps.get(6).size());
        assertEquals(List.of(130F, -50F), steps.get(7));

        // The three-second reset is measured in wall-clock time, not ticks, so the test really
        // sleeps; afterwards the sequence starts again at roll 130 instead of going on to step
        // two.
        Thread.sleep(3100);
        player.attack(dummy);
        assertTrue(server.overworld().getEntities().stream().anyMatch(e -> e instanceof EntitySlashEffect s && seen.add(s) && s.getRoll() == 130F));
    }

    @Test
    void fireBurnAndFireSlashSetSlashHitTargetsAlight() {
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_red"), Host.blade("yone_blade_blue"));
        LivingEntity zombie = Host.mob(server, EntityType.f_20501_, 1000, 2);
        LivingEntity blaze = Host.mob(server, EntityType.f_20551_, 1000, 2);
        // The blade reads this field at swing time; at 24 the slash sets no fire.
        player.f_36078_ = 24;
        player.attack(zombie);
        assertEquals(0, zombie.getRemainingFireTicks());

        // Eight ticks apart, as in the step test, so the second swing is not refused for coming
        // too soon.
        Host.tick(server, 8);
        player.f_36078_ = 35;
        player.attack(zombie);
        assertEquals(60, zombie.getRemainingFireTicks());
        assertEquals(120, blaze.getRemainingFireTicks());
        // Fire from a plain slash comes without the poison Fire Slash adds.
        assertNull(zombie.getEffect(MobEffects.f_19614_));
    }
}
