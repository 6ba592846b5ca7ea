/*
 * Registers seven sound events under MODID and plays them at a player's position through the
 * server level. SA voices are delayed: playSAVoice rolls a configured chance and queues a
 * PendingVoice due SA_VOICE_DELAY_TICKS later, and tick, which must be called regularly, plays and
 * removes entries that are due. Attack, move, death and dual-wield voices play at once. Every play
 * method returns early when VOICE_ENABLED is false, and volume is the master VOICE_VOLUME scaled
 * by a per-type multiplier and capped.
 */
package com.example.slashbladeyone;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 플레이어 음성 시스템 관리
 * 
 * 각 SA 타입별로 다른 음성 재생:
 * - Wind Shadow
 * - Fire Slash
 * - Yin-Yang
 */
public class VoiceManager {
    
    // 사운드 이벤트 등록
    public static final DeferredRegister<SoundEvent> SOUNDS = 
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, 
                               SlashBladeYone.MODID);
    
    // 음성 클립 정의
    public static final RegistryObject<SoundEvent> WIND_SHADOW_VOICE = 
        register("wind_shadow_voice");
    
    public static final RegistryObject<SoundEvent> FIRE_SLASH_VOICE = 
        register("fire_slash_voice");
    
    public static final RegistryObject<SoundEvent> YIN_YANG_VOICE = 
        register("yin_yang_voice");
    
    public static final RegistryObject<SoundEvent> ATTACK_VOICE = 
        register("attack_voice");
    
    public static final RegistryObject<SoundEvent> MOVE_VOICE = 
        register("move_voice");
    
    public static final RegistryObject<SoundEvent> DEATH_VOICE = 
        register("death_voice");
    
    public static final RegistryObject<SoundEvent> DUAL_WIELD_VOICE = 
        register("dual_wield_voice");
    
    /**
     * The registry name and the sound's ResourceLocation path share the same string, so each voice
     * needs a matching sound definition under that name.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> 
            SoundEvent.m_262824_(
                new ResourceLocation(SlashBladeYone.MODID, name)
            )
        );
    }
    
    // 싱글톤 Random
    private static final Random random = new Random();
    
    // SA 음성 지연 재생 틱 수 (약 0.25초)
    private static final int SA_VOICE_DELAY_TICKS = 5;
    
    // 대기 중인 음성 재생 큐
    private static final List<PendingVoice> pendingVoices = 
        new ArrayList<>();
    
    /**
     * A queued voice keeps its player reference until it plays or its player is no longer alive.
     */
    private static class PendingVoice {
        final ServerPlayer player;
        final SoundEvent sound;
        final int executeTick;
        final float volume;
        
        /**
         * executeTick uses this player's own f_19797_ counter, and tick compares it against the
         * same player's counter, not a shared clock.
         */
        PendingVoice(ServerPlayer player, SoundEvent sound, int delayTicks, float volume) {
            this.player = player;
            this.sound = sound;
            // 현재 틱 + 지연 틱
            this.executeTick = player.f_19797_ + delayTicks; 
            this.volume = volume;
        }
    }
    
    /**
     * 음성 재생 큐 업데이트
     */
    public static void tick() {
        // An empty queue returns before an iterator is created.
        if (pendingVoices.isEmpty()) return;
        
        // Removal goes through the iterator, because removing from the list directly inside this
        // loop would throw ConcurrentModificationException.
        Iterator<PendingVoice> it = pendingVoices.iterator();
        while (it.hasNext()) {
            PendingVoice pv = it.next();
            // Entries stay queued until their player's counter reaches the due tick. A player who
            // has died or left may never reach it, so that entry is dropped unplayed.
            if (!pv.player.m_6084_()) {
                it.remove();
            } else if (pv.player.f_19797_ >= pv.executeTick) {
                // 재생
                Level level = pv.player.m_9236_();
                // If the level is not a ServerLevel, nothing plays, but the entry is still removed
                // below, so it is never retried.
                if (level instanceof ServerLevel serverLevel) {
                    serverLevel.m_6263_(null, 
                        pv.player.m_20185_(), pv.player.m_20186_(), pv.player.m_20189_(),
                        pv.sound, 
                        SoundSource.VOICE,
                        pv.volume,
                        1.0f);
                }
                it.remove();
            }
        }
    }
    
    /**
     * 필살기 음성 재생 (확률 기반)
     */
    public static void playSAVoice(ServerPlayer player, String saType) {
        if (!YoneConfig.VOICE_ENABLED.get()) return;
        
        SoundEvent sound = null;
        double chance = 0.0;
        double volumeMultiplier = 1.0;
        
        // Any other saType leaves sound null, so the method returns before the random roll and
        // nothing is queued.
        switch (saType) {
            case "wind_shadow":
                sound = WIND_SHADOW_VOICE.get();
                chance = YoneConfig.VOICE_WIND_SHADOW_CHANCE.get();
                volumeMultiplier = YoneConfig.VOICE_WIND_SHADOW_VOLUME.get();
                break;
            case "fire_slash":
                sound = FIRE_SLASH_VOICE.get();
                chance = YoneConfig.VOICE_FIRE_SLASH_CHANCE.get();
                volumeMultiplier = YoneConfig.VOICE_FIRE_SLASH_VOLUME.get();
                break;
            case "yin_yang":
                sound = YIN_YANG_VOICE.get();
                chance = YoneConfig.VOICE_YIN_YANG_CHANCE.get();
                volumeMultiplier = YoneConfig.VOICE_YIN_YANG_VOLUME.get();
                break;
        }
        
        // nextDouble is in [0,1), so a chance of 0 never plays, 1 always does, and 0.3 plays about
        // 30% of the time. For volume, VOICE_VOLUME 1.5 times a multiplier of 2.5 gives 3.75,
        // which is capped to 3.0.
        if (sound == null) return;
        
        // 확률 판정
        if (random.nextDouble() >= chance) return;
        
        // 볼륨 계산 (Max 3.0)
        float volume = (float)Math.min(3.0, YoneConfig.VOICE_VOLUME.get() * volumeMultiplier);
        
        // 즉시 재생 대신 딜레이 큐에 추가
        pendingVoices.add(new PendingVoice(player, sound, SA_VOICE_DELAY_TICKS, volume));
    }
    
    /**
     * 일반 공격 음성 (확률 기반)
     */
    public static void playAttackVoice(ServerPlayer player) {
        if (!YoneConfig.VOICE_ENABLED.get()) return;
        
        if (random.nextDouble() >= YoneConfig.VOICE_ATTACK_CHANCE.get()) return;
        
        // Unlike the other voices, the attack voice has no per-type multiplier and is capped at
        // 2.0 rather than 3.0.
        float volume = (float)Math.min(2.0, YoneConfig.VOICE_VOLUME.get());
        
        ServerLevel level = player.m_284548_();
        level.m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            ATTACK_VOICE.get(),
            SoundSource.VOICE,
            volume,
            1.0f);
    }
    
    /**
     * 이동 음성 (확률 기반)
     */
    public static void playMoveVoice(ServerPlayer player) {
        if (!YoneConfig.VOICE_ENABLED.get()) return;

        if (random.nextDouble() >= YoneConfig.VOICE_MOVE_CHANCE.get()) return;
        
        float volume = (float)Math.min(3.0, YoneConfig.VOICE_VOLUME.get() * YoneConfig.VOICE_MOVE_VOLUME.get());
        
        ServerLevel level = player.m_284548_();
        level.m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            MOVE_VOICE.get(),
            SoundSource.VOICE,
            volume,
            1.0f);
    }
    
    /**
     * 사망 음성 (확률 기반)
     */
    public static void playDeathVoice(ServerPlayer player) {
        if (!YoneConfig.VOICE_ENABLED.get()) return;

        // A failed roll skips the sound entirely; nothing is queued for later.
        if (random.nextDouble() >= YoneConfig.VOICE_DEATH_CHANCE.get()) return;
        
        float volume = (float)Math.min(3.0, YoneConfig.VOICE_VOLUME.get() * YoneConfig.VOICE_DEATH_VOLUME.get());
        
        ServerLevel level = player.m_284548_();
        level.m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            DEATH_VOICE.get(),
            SoundSource.VOICE,
            volume,
            1.0f);
    }
    
    /**
     * 동시 장착 음성 (확률 판정 없음)
     */
    public static void playDualWieldVoice(ServerPlayer player) {
        // With no random roll, this plays on every call while voices are enabled, so how often it
        // sounds depends only on how often callers invoke it.
        if (!YoneConfig.VOICE_ENABLED.get()) return;
        
        float volume = (float)Math.min(3.0, YoneConfig.VOICE_VOLUME.get() * YoneConfig.VOICE_DUAL_WIELD_VOLUME.get());

        ServerLevel level = player.m_284548_();
        level.m_6263_(null,
            player.m_20185_(), player.m_20186_(), player.m_20189_(),
            DUAL_WIELD_VOICE.get(),
            SoundSource.VOICE,
            volume,
            1.0f);
    }
}
