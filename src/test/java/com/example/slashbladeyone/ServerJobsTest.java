/*
 * Exercises the mod's server-side behaviour in its own world for each test: crits, dual-wield hits
 * and buffs, the blue blade alone, Swift's attack-speed bonus, voice lines, the sneak lock and the
 * level-gated wind and fire effects. Players and mobs come from Host, and time moves only through
 * Host.tick, so each assertion is tied to an exact tick count. Results are read from health,
 * effects, the blade state capability, and the particles and sounds the level records. The voice
 * test turns voices on, and voicesOff switches them off again after every test.
 */
package com.example.slashbladeyone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.slashbladeyone.Registry.EnchantmentRegistry;

import java.util.EnumSet;
import java.util.List;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.event.handler.InputCommandEvent;
import mods.flammpfeil.slashblade.init.SBItems;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.util.InputCommand;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ServerJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and overworld.
     */
    private final MinecraftServer server = Host.server();
    private final ServerLevel level = server.overworld();

    @AfterEach
    void voicesOff() {
        YoneConfig.VOICE_ENABLED.set(false);
    }

    private static ItemStack ferocious(ItemStack stack) {
        stack.m_41663_(EnchantmentRegistry.FEROCITY.get(), 10);
        return stack;
    }

    private static ISlashBladeState state(ItemStack stack) {
        return stack.getCapability(ItemSlashBlade.BLADESTATE).orElse(null);
    }

    /**
     * Counts every particle of the type recorded in this level since the test began, so the counts
     * add up across a test.
     */
    private long particles(ParticleOptions type) {
        return level.getParticles().stream().filter(p -> p.type() == type).count();
    }

    /**
     * Keeps only sounds played with the VOICE source, in the order they were played; the voice
     * test indexes into this list.
     */
    private List<Level.PlayedSound> voices() {
        return level.getSounds().stream().filter(s -> s.source() == SoundSource.VOICE).toList();
    }

    /**
     * A ferocious red blade takes 1.75 from the zombie and records one f_123797_ particle. A
     * ferocious plain blade takes only 1 and adds no particle, so the count stays 1. Dual-wielding
     * without ferocity gives 0.15 × 1.5 = 0.225.
     */
    @Test
    void yoneBladesCritWithTheirChanceAndOtherBladesNever() {
        ServerPlayer red = Host.player(server, ferocious(Host.blade("yone_blade_red")), ItemStack.EMPTY);
        LivingEntity zombie = Host.mob(server, EntityType.f_20501_, 100, 2);
        red.attack(zombie);
        assertEquals(100 - 1.75F, zombie.m_21223_(), 1e-4);
        assertEquals(1, particles(ParticleTypes.f_123797_));

        ServerPlayer plain = Host.player(server, ferocious(new ItemStack(SBItems.slashblade)), ItemStack.EMPTY);
        LivingEntity skeleton = Host.mob(server, EntityType.f_20524_, 100, 2);
        plain.attack(skeleton);
        assertEquals(99, skeleton.m_21223_(), 1e-4);
        assertEquals(1, particles(ParticleTypes.f_123797_));
        assertEquals(1.0, CritManager.getCritChance(red));
        assertEquals(0.15 * 1.5, CritManager.getCritChance(Host.player(server, Host.blade("yone_blade_blue"), Host.blade("yone_blade_red"))), 1e-9);
    }

    /**
     * Each of the three attacks follows ten server ticks.
     */
    @Test
    void dualWieldingHalvesHitsHealsAndAddsAMagicHitEveryThird() {
        ServerPlayer player = Host.player(server, ferocious(Host.blade("yone_blade_blue")), Host.blade("yone_blade_red"));
        player.setHealth(10);
        LivingEntity zombie = Host.mob(server, EntityType.f_20501_, 100, -2);
        for (int i = 0; i < 3; i++) {
            Host.tick(server, 10);
            player.attack(zombie);
        }
        // Each hit: 1 + a crit of 25% = 1.25, halved; the third adds 1.0 x 1.5 magic.
        assertEquals(100 - 3 * 0.625F - 1.5F, zombie.m_21223_(), 1e-4);
        // Each hit heals a tenth of its 0.625 damage, 0.0625, so three hits take health from 10 to
        // 10.1875; the zombie ends at 100 − 1.875 − 1.5 = 96.625.
        assertEquals(10 + 3 * 0.0625F, player.m_21223_(), 1e-4);
        assertEquals(1, player.getEffect(MobEffects.f_19600_).getAmplifier());
        assertEquals(60, player.getEffect(MobEffects.f_19596_).getDuration());
        assertTrue(particles(ParticleTypes.f_123766_) > 0);
    }

    /**
     * Red in the main hand and blue in the off hand also counts as dual-wielding.
     */
    @Test
    void dualWieldingTicksGiveBuffsAndClearWitherDarknessAndFalls() {
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_red"), Host.blade("yone_blade_blue"));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 0, false, true));
        player.f_19789_ = 4;
        // One tick is enough to remove f_19615_ and reset f_19789_ from 4 to 0, but f_19606_
        // appears only once 20 ticks have passed, with a duration of 40.
        Host.tick(server, 1);
        assertNull(player.getEffect(MobEffects.f_19615_));
        assertEquals(0, player.f_19789_);
        assertNull(player.getEffect(MobEffects.f_19606_));
        Host.tick(server, 19);
        assertEquals(40, player.getEffect(MobEffects.f_19606_).getDuration());
        assertEquals(40, player.getEffect(MobEffects.f_19607_).getDuration());

        // f_216964_ is removed when the player takes damage from the mob held in wither.
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 200, 0, false, true));
        LivingEntity wither = Host.mob(server, EntityType.f_20496_, 300, 2);
        player.m_6469_(player.m_269291_().m_269333_(wither), 2);
        assertNull(player.getEffect(MobEffects.f_216964_));
    }

    /**
     * With an attribute base of 8, one hit takes 100 − 5 − 8 = 87 from the zombie. Ten ticks later
     * the blade's colour is 0x33FF33.
     */
    @Test
    void blueBladeAloneTurnsHitsIntoMagicAndGreenSlashes() {
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_blue"), ItemStack.EMPTY);
        player.m_21051_(Attributes.f_22281_).setBaseValue(8);
        LivingEntity zombie = Host.mob(server, EntityType.f_20501_, 100, 2);
        player.attack(zombie);
        assertEquals(100 - 5 - 8, zombie.m_21223_(), 1e-4);
        Host.tick(server, 10);
        assertEquals(0x33FF33, state(player.m_21205_()).getColorCode());
    }

    /**
     * Swift levels from both hands add up: 2 + 1 = 3 levels give 4.0 × 1.3. Emptying the main hand
     * leaves 4.0 × 1.1, and emptying both gives back the base 4.0, each within one tick.
     */
    @Test
    void swiftAddsTenPercentAttackSpeedPerLevelWhileHeld() {
        ItemStack blue = Host.blade("yone_blade_blue");
        ItemStack red = Host.blade("yone_blade_red");
        blue.m_41663_(EnchantmentRegistry.SWIFT.get(), 2);
        red.m_41663_(EnchantmentRegistry.SWIFT.get(), 1);
        ServerPlayer player = Host.player(server, blue, red);
        Host.tick(server, 2);
        assertEquals(4.0 * 1.3, player.m_21133_(Attributes.f_22283_), 1e-9);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        Host.tick(server, 1);
        assertEquals(4.0 * 1.1, player.m_21133_(Attributes.f_22283_), 1e-9);
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        Host.tick(server, 1);
        assertEquals(4.0, player.m_21133_(Attributes.f_22283_), 1e-9);
    }

    /**
     * With voices off, nothing plays after 40 ticks. With voices on and every chance at 1.0, two
     * attacks in a row give only one attack voice, at volume 0.8.
     */
    @Test
    void voicesPlayOnlyWhenEnabledWithTheirCooldownAndVolumes() {
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_blue"), ItemStack.EMPTY);
        LivingEntity zombie = Host.mob(server, EntityType.f_20501_, 100, 2);
        player.attack(zombie);
        VoiceManager.playSAVoice(player, "wind_shadow");
        Host.tick(server, 40);
        assertEquals(List.of(), voices());

        YoneConfig.VOICE_ENABLED.set(true);
        YoneConfig.VOICE_ATTACK_CHANCE.set(1.0);
        YoneConfig.VOICE_MOVE_CHANCE.set(1.0);
        YoneConfig.VOICE_WIND_SHADOW_CHANCE.set(1.0);
        player.attack(zombie);
        player.attack(zombie);
        assertEquals(List.of(VoiceManager.ATTACK_VOICE.get()), voices().stream().map(Level.PlayedSound::sound).toList());
        assertEquals(0.8F, voices().get(0).volume(), 1e-6);

        // The wind_shadow voice is delayed: nothing new after four ticks, then it plays on the
        // fifth at volume 1.6.
        VoiceManager.playSAVoice(player, "wind_shadow");
        Host.tick(server, 4);
        assertEquals(1, voices().size());
        Host.tick(server, 1);
        assertEquals(VoiceManager.WIND_SHADOW_VOICE.get(), voices().get(1).sound());
        assertEquals(1.6F, voices().get(1).volume(), 1e-6);

        // Taking up the red blade plays the dual-wield voice on the next tick.
        player.setItemInHand(InteractionHand.OFF_HAND, Host.blade("yone_blade_red"));
        Host.tick(server, 1);
        assertEquals(VoiceManager.DUAL_WIELD_VOICE.get(), voices().get(2).sound());

        // With a velocity of (1, 0, 0) for 40 ticks the move voice plays at volume 1.2; 25 damage
        // then makes the death voice the last one played.
        player.m_20256_(new Vec3(1, 0, 0));
        Host.tick(server, 40);
        assertEquals(VoiceManager.MOVE_VOICE.get(), voices().get(3).sound());
        assertEquals(1.2F, voices().get(3).volume(), 1e-6);

        player.m_6469_(player.m_269291_().m_269333_(zombie), 25);
        assertEquals(VoiceManager.DEATH_VOICE.get(), voices().get(voices().size() - 1).sound());
    }

    /**
     * Sneaking alone drops the lock target one tick after the input and brings it back one tick
     * after release. Forward, sprint and sneak together drop it at once and restore it one tick
     * later.
     */
    @Test
    void sneakDropsAndRestoresTheLockAndTheAirTrickSparesAirborneTargets() {
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_red"), ItemStack.EMPTY);
        LivingEntity zombie = Host.mob(server, EntityType.f_20501_, 100, 3);
        ISlashBladeState state = state(player.m_21205_());
        state.setTargetEntityId(zombie.m_19879_());

        InputCommandEvent.onInputChange(player, EnumSet.of(InputCommand.SNEAK));
        assertEquals(zombie.m_19879_(), state.getTargetEntityId());
        Host.tick(server, 1);
        assertEquals(-1, state.getTargetEntityId());
        InputCommandEvent.onInputChange(player, EnumSet.noneOf(InputCommand.class));
        Host.tick(server, 1);
        assertEquals(zombie.m_19879_(), state.getTargetEntityId());

        InputCommandEvent.onInputChange(player, EnumSet.of(InputCommand.FORWARD, InputCommand.SPRINT, InputCommand.SNEAK));
        assertEquals(-1, state.getTargetEntityId());
        Host.tick(server, 1);
        assertEquals(zombie.m_19879_(), state.getTargetEntityId());

        // Against a target off the ground, the forward, sprint and sneak input keeps the lock.
        zombie.setOnGround(false);
        InputCommandEvent.onInputChange(player, EnumSet.of(InputCommand.FORWARD, InputCommand.SNEAK));
        InputCommandEvent.onInputChange(player, EnumSet.of(InputCommand.FORWARD, InputCommand.SPRINT, InputCommand.SNEAK));
        assertEquals(zombie.m_19879_(), state.getTargetEntityId());
    }

    /**
     * The blue blade gives f_19596_ with amplifier 1, and resets f_19789_ from 3 to 0, only once
     * f_36078_ reaches 20; at 19 there is nothing.
     */
    @Test
    void windAndFireEffectsNeedTheirLevel() {
        ServerPlayer player = Host.player(server, Host.blade("yone_blade_blue"), ItemStack.EMPTY);
        player.f_36078_ = 19;
        Host.tick(server, 1);
        assertNull(player.getEffect(MobEffects.f_19596_));
        player.f_36078_ = 20;
        player.f_19789_ = 3;
        Host.tick(server, 1);
        assertEquals(1, player.getEffect(MobEffects.f_19596_).getAmplifier());
        assertEquals(0, player.f_19789_);

        LivingEntity blaze = Host.mob(server, EntityType.f_20551_, 20, 2);
        // A 10-damage hit from the blaze costs the blue-blade player 8.5.
        player.m_6469_(player.m_269291_().m_269333_(blaze), 10);
        assertEquals(20 - 8.5F, player.m_21223_(), 1e-4);

        // Empty-handed, the hit at f_36078_ 29 deals 1 and the hit at 30 deals 1.3, 2.3 in all.
        ServerPlayer slayer = Host.player(server, ItemStack.EMPTY, ItemStack.EMPTY);
        LivingEntity zombie = Host.mob(server, EntityType.f_20501_, 100, 2);
        slayer.f_36078_ = 29;
        slayer.attack(zombie);
        Host.tick(server, 10);
        slayer.f_36078_ = 30;
        slayer.attack(zombie);
        assertEquals(100 - 1 - 1.3F, zombie.m_21223_(), 1e-4);

        // The water block at the origin cuts the red blade's 1.75 hit on the husk to 1.75 × 0.6 =
        // 1.05.
        ServerPlayer swimmer = Host.player(server, ferocious(Host.blade("yone_blade_red")), ItemStack.EMPTY);
        swimmer.f_36078_ = 1;
        level.setBlock(new BlockPos(0, 0, 0), BlockState.WATER);
        LivingEntity husk = Host.mob(server, EntityType.f_20458_, 100, 2);
        swimmer.attack(husk);
        assertEquals(100 - 1.75F * 0.6F, husk.m_21223_(), 1e-4);
    }
}
