/*
 * Runs a dual-wield slash art in two phases. execute plays sounds, starts a dash along the look
 * vector and fires four slashes. It then lifts each living entity in the dash area and queues
 * their UUIDs in a static map keyed by the caster's UUID. tick counts queued entries down; at
 * zero, executeDelayedPhase finds the caster and the surviving targets again, repositions them and
 * calls applyDamageAndEffects. tick must keep being called for queued entries to fire.
 */
package com.example.slashbladeyone.Slasharts;

import com.example.slashbladeyone.DashManager;
import com.example.slashbladeyone.SACooldownManager;
import com.example.slashbladeyone.VoiceManager;
import com.example.slashbladeyone.YoneConfig;
import com.example.slashbladeyone.event.YoneEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mods.flammpfeil.slashblade.ability.StunManager;
import mods.flammpfeil.slashblade.util.AttackManager;
import mods.flammpfeil.slashblade.util.KnockBacks;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class YinYangJudgement {

    /**
     * Holds UUIDs rather than entity references, so the delayed phase looks everyone up again and
     * drops whoever is gone.
     */
    private static class DelayedAction {
        final UUID playerUUID;
        final List<UUID> targetUUIDs;
        final Vec3 pullCenter;
        final Vec3 look;
        int ticksRemaining;

        DelayedAction(UUID playerUUID, List<UUID> targetUUIDs, Vec3 pullCenter, Vec3 look, int ticks) {
            this.playerUUID = playerUUID;
            this.targetUUIDs = targetUUIDs;
            this.pullCenter = pullCenter;
            this.look = look;
            this.ticksRemaining = ticks;
        }
    }

    /**
     * One entry per caster: a second put for the same caster replaces the pending entry, and its
     * earlier targets never get the delayed phase.
     */
    private static final Map<UUID, DelayedAction> delayedActions = new HashMap<>();

    /**
     * Each call decrements every pending entry once, whichever player is ticking. Keys are
     * collected first and removed after the loop, because removing from a HashMap while iterating
     * its entry set throws ConcurrentModificationException.
     */
    public static void tick(ServerPlayer serverPlayer) {
        if (delayedActions.isEmpty()) return;
        List<UUID> toRemove = new ArrayList<>();
        for (Map.Entry<UUID, DelayedAction> entry : delayedActions.entrySet()) {
            DelayedAction action = entry.getValue();
            action.ticksRemaining--;
            if (action.ticksRemaining > 0) continue;
            executeDelayedPhase(action, serverPlayer.m_20194_());
            toRemove.add(entry.getKey());
        }
        for (UUID uuid : toRemove) {
            delayedActions.remove(uuid);
        }
    }

    private static void executeDelayedPhase(DelayedAction action, MinecraftServer server) {
        if (server == null) return;
        ServerPlayer player = null;
        ServerLevel level = null;
        // The caster is matched by UUID in the server's player list. If nothing matches, or
        // m_6084_ is false on the match, the entry has no effect, and tick removes it regardless.
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            if (sp.m_20148_().equals(action.playerUUID)) {
                player = sp;
                level = sp.m_284548_();
                break;
            }
        }
        if (player == null || !player.m_6084_()) return;

        List<LivingEntity> targets = new ArrayList<>();
        // Each UUID is resolved through the caster's level and kept only as a LivingEntity with
        // m_6084_ true; if none survive, the caster is not moved either.
        for (UUID targetUUID : action.targetUUIDs) {
            Entity entity = level.m_8791_(targetUUID);
            if (entity instanceof LivingEntity living && living.m_6084_()) {
                targets.add(living);
            }
        }
        if (targets.isEmpty()) return;

        for (LivingEntity target : targets) {
            target.m_6021_(action.pullCenter.f_82479_, action.pullCenter.f_82480_ + 0.5, action.pullCenter.f_82481_);
            target.m_20256_(Vec3.f_82478_);
            target.f_19864_ = true;
        }

        // Only the last surviving target decides where the caster goes, using the stored look and
        // a 1.5 factor; f_19789_ is then zeroed.
        LivingEntity lastTarget = targets.get(targets.size() - 1);
        Vec3 targetPos = lastTarget.m_20182_();
        Vec3 behindTarget = targetPos.m_82546_(action.look.m_82490_(1.5));
        player.m_6021_(behindTarget.f_82479_, behindTarget.f_82480_ + 0.5, behindTarget.f_82481_);
        player.f_19789_ = 0;

        applyDamageAndEffects(player, targets);
    }

    private static void applyDamageAndEffects(Player player, List<LivingEntity> targets) {
        Level world = player.m_9236_();
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11705_, SoundSource.PLAYERS, 0.8F, 1.0F);
        // A ratio below 0.1 of m_21223_ to m_21233_ (e.g. 1.5 of 20 = 0.075) calls m_6074_ and
        // skips damage and effects for that target. Otherwise the target gets the split damage,
        // m_20254_(6), effect instances of 120, 120, 100 and 20 ticks (the last with amplifier
        // 199), and StunManager.setStun with 30.
        for (LivingEntity target : targets) {
            if (target.m_21223_() / target.m_21233_() < 0.1) {
                target.m_6074_();
                continue;
            }
            // Split evenly over two damage sources; e.g. 10 × 2.0 = 20 gives 10 and 10.
            // Non-positive halves are skipped. f_19802_ is cleared before each half so neither is
            // swallowed by the hurt immunity of the slashes or of the other half.
            float total = (float)(player.m_21133_(Attributes.f_22281_) * YoneConfig.YIN_YANG_DAMAGE_MULT.get());
            float magicDamage = total * 0.5F;
            target.f_19802_ = 0;
            if (magicDamage > 0) target.m_6469_(target.m_269291_().m_269425_(), magicDamage);
            float physicalDamage = total * 0.5F;
            target.f_19802_ = 0;
            if (physicalDamage > 0) target.m_6469_(target.m_269291_().m_269333_(player), physicalDamage);
            target.m_20254_(6);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 120, 0, false, false));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 120, 1, false, false));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0, false, false));
            StunManager.setStun(target, 30L);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 20, 199, false, false));
        }
        if (world instanceof ServerLevel serverLevel) {
            // Forty bursts of two particles alternate type by even or odd index. Each is placed at
            // a random angle and a uniformly random distance below 3.0 around the caster, which
            // crowds them toward the centre.
            for (int i = 0; i < 40; i++) {
                double angle = Math.random() * Math.PI * 2;
                double dist = Math.random() * 3.0;
                double x = player.m_20185_() + Math.cos(angle) * dist;
                double z = player.m_20189_() + Math.sin(angle) * dist;
                serverLevel.m_8767_(
                        i % 2 == 0 ? ParticleTypes.f_123744_ : ParticleTypes.f_123745_,
                        x, player.m_20186_() + 0.5, z, 2, 0.2, 0.2, 0.2, 0.05
                );
            }
        }
    }

    public static void execute(LivingEntity entity) {
        // Every early return here comes before setCooldown, so a blocked cast sets no cooldown; a
        // cooldown hit tells a ServerPlayer the remaining time.
        if (!(entity instanceof Player player) || entity.m_9236_().m_5776_()) return;
        Level world = player.m_9236_();

        if (!YoneEventHandler.isDualWielding(player)) return;

        if (SACooldownManager.isOnCooldown(player, "yin_yang")) {
            if (player instanceof ServerPlayer sp) {
                sp.m_213846_(Component.m_237110_("slashbladeyone.cooldown.yin_yang",
                        SACooldownManager.getRemainingCooldown(player, "yin_yang")));
            }
            return;
        }

        Vec3 look = player.m_20154_().m_82541_();

        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11893_, SoundSource.PLAYERS, 0.8F, 0.5F);

        // start is read before DashManager.startDash so that dashArea spans from where the caster
        // stood when casting.
        Vec3 start = player.m_20182_();
        Vec3 end = start.m_82549_(look.m_82490_(5.0));
        DashManager.startDash(player, look);

        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12317_, SoundSource.PLAYERS, 0.8F, 0.6F);

        // 四方切り：蓝红两色交替
        AttackManager.doSlash(player, 45F, 0x3333FF, Vec3.f_82478_, false, false, 15.0, KnockBacks.cancel);
        AttackManager.doSlash(player, 135F, 0xFF3333, Vec3.f_82478_, false, false, 15.0, KnockBacks.cancel);
        AttackManager.doSlash(player, 225F, 0x3333FF, Vec3.f_82478_, false, false, 15.0, KnockBacks.cancel);
        AttackManager.doSlash(player, 315F, 0xFF3333, Vec3.f_82478_, false, false, 15.0, KnockBacks.cancel);

        AABB dashArea = DashManager.dashArea(start, end, 3);
        // Matches exclude the caster and any entity with m_6084_ false; each match is recorded and
        // given Vec3 (0, 1.5, 0) through m_20256_, with f_19864_ and f_19812_ set.
        List<LivingEntity> nearby = world.m_6443_(LivingEntity.class, dashArea, e -> e != player && e.m_6084_());
        List<UUID> targetUUIDs = new ArrayList<>();
        for (LivingEntity target : nearby) {
            targetUUIDs.add(target.m_20148_());
            target.m_20256_(new Vec3(0, 1.5, 0));
            target.f_19864_ = true;
            target.f_19812_ = true;
        }

        // Nothing is queued when no entity matched. With 5 ticks and tick decrementing before
        // testing, the delayed phase runs on the fifth tick call (5 to 4, 3, 2, 1, 0).
        if (!targetUUIDs.isEmpty()) {
            Vec3 pullCenter = end.m_82520_(0, 1.0, 0);
            delayedActions.put(player.m_20148_(),
                    new DelayedAction(player.m_20148_(), targetUUIDs, pullCenter, look, 5));
        }

        // The cooldown is set whether or not any target was queued.
        SACooldownManager.setCooldown(player, "yin_yang", YoneConfig.YIN_YANG_COOLDOWN.get());
        if (player instanceof ServerPlayer sp) {
            VoiceManager.playSAVoice(sp, "yin_yang");
        }
    }
}
