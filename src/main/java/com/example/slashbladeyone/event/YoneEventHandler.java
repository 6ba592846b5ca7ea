/*
 * Server-side Forge event handlers for a blue and a red SlashBlade blade. They classify what the
 * player holds by matching the blade's model path or translation key, then adjust attacks, damage,
 * per-tick effects, voices and lock-on targeting to match. Static maps keyed by player UUID hold
 * the last position, accumulated movement, the voice cooldown tick and the dual-wield hit count,
 * and all players share them. Lock-on handling is split in two. The HIGHEST-priority
 * InputCommandEvent handler records sneak and air-trick edges and saved target ids in the player's
 * persistent data. The END-phase player tick later consumes them through processLockToggle and
 * processAirTrickRestore.
 */
package com.example.slashbladeyone.event;

import com.example.slashbladeyone.CritManager;
import com.example.slashbladeyone.DashManager;
import com.example.slashbladeyone.Registry.EnchantmentRegistry;
import com.example.slashbladeyone.Slasharts.DualWieldCombo;
import com.example.slashbladeyone.Slasharts.WindShadow;
import com.example.slashbladeyone.Slasharts.YinYangJudgement;
import com.example.slashbladeyone.VoiceManager;
import com.example.slashbladeyone.YoneConfig;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mods.flammpfeil.slashblade.event.handler.InputCommandEvent;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.util.InputCommand;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class YoneEventHandler {

    /**
     * Position from the previous dual-wield tick. A missing entry defaults to the current
     * position, so the first tick measures zero distance.
     */
    private static final Map<UUID, Vec3> lastPositions = new HashMap<>();
    /**
     * Distance moved while dual-wielding since the last move-voice attempt. It goes back to 0 once
     * the total reaches 10.0.
     */
    private static final Map<UUID, Double> moveDistances = new HashMap<>();
    /**
     * Player's own f_19797_ value when a voice last played. Attack and move voices share this
     * entry, so either one blocks both for VOICE_COOLDOWN_TICKS.
     */
    private static final Map<UUID, Integer> voiceCooldown = new HashMap<>();
    private static final int VOICE_COOLDOWN_TICKS = 40;

    /**
     * Persistent-data keys that carry state between ticks and from the input handler to the tick
     * handler. KEY_LOCK_PENDING holds 0, 1 or 2.
     */
    private static final String KEY_SAVED_LOCK_TARGET = "yone.saved_lock_target";
    private static final String KEY_HAD_LOCK_TARGET = "yone.had_lock_target";
    private static final String KEY_LOCK_PENDING = "yone.lock_pending";
    private static final String KEY_SAVED_AIRTRICK_TARGET = "yone.saved_airtrick_target";
    private static final String KEY_AIRTRICK_RESTORE = "yone.airtrick_restore";
    private static final String KEY_WAS_DUAL_WIELDING = "yone.was_dual";

    /**
     * A fixed id lets applySwiftAttackSpeed remove its previous modifier before adding the new
     * one, so the bonus does not stack from tick to tick.
     */
    private static final UUID SWIFT_ATTACK_SPEED_UUID = UUID.fromString("9b1c2d3e-4a5b-4c6d-8e9f-0a1b2c3d4e5f");
    /**
     * Count of dual-wield damage events per player. Each multiple of 3 triggers the extra magic
     * hit in onDamage.
     */
    private static final Map<UUID, Integer> dualHitCount = new HashMap<>();

    /**
     * True only for one blue and one red blade across the main and off stacks, in either order.
     * Two blues, two reds, or a Yone blade with another SlashBlade all give false.
     */
    public static boolean isDualWielding(Player player) {
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();

        if (!(main.m_41720_() instanceof ItemSlashBlade) || !(off.m_41720_() instanceof ItemSlashBlade)) {
            return false;
        }

        boolean mainBlue = isYoneBlade(main, "yone_blade_blue");
        boolean mainRed = isYoneBlade(main, "yone_blade_red");
        boolean offBlue = isYoneBlade(off, "yone_blade_blue");
        boolean offRed = isYoneBlade(off, "yone_blade_red");

        return (mainBlue && offRed) || (mainRed && offBlue);
    }

    public static boolean isHoldingBlue(Player player) {
        return isYoneBlade(player.m_21205_(), "yone_blade_blue") || isYoneBlade(player.m_21206_(), "yone_blade_blue");
    }

    public static boolean isHoldingRed(Player player) {
        return isYoneBlade(player.m_21205_(), "yone_blade_red") || isYoneBlade(player.m_21206_(), "yone_blade_red");
    }

    /**
     * Needs blue in the m_21205_ stack and no SlashBlade of any kind in the m_21206_ stack. Blue
     * paired with red or with any other blade fails.
     */
    public static boolean isOnlyHoldingBlue(Player player) {
        return isYoneBlade(player.m_21205_(), "yone_blade_blue") && !(player.m_21206_().m_41720_() instanceof ItemSlashBlade);
    }

    /**
     * Matches by substring. The model path is tried first, and the translation key only when there
     * is no model or it does not match. A stack without the BLADESTATE capability yields false,
     * and any name that contains bladeName also matches.
     */
    public static boolean isYoneBlade(ItemStack stack, String bladeName) {
        if (!(stack.m_41720_() instanceof ItemSlashBlade)) {
            return false;
        }

        return stack.getCapability(ItemSlashBlade.BLADESTATE)
                .map(state -> {
                    if (state.getModel().isPresent()) {
                        String modelPath = state.getModel().get().toString();
                        if (modelPath.contains(bladeName)) {
                            return true;
                        }
                    }
                    String key = state.getTranslationKey();
                    return key != null && key.contains(bladeName);
                })
                .orElse(false);
    }

    @SubscribeEvent
    public void onAttack(AttackEntityEvent event) {
        Player player = event.getEntity();
        // Server only. DualWieldCombo.onAttack runs before the living-target check, so it is
        // called even for attacks on non-living entities.
        if (player.m_9236_().m_5776_()) return;

        DualWieldCombo.onAttack(player);

        Entity entity = event.getTarget();
        if (!(entity instanceof LivingEntity target)) return;

        // Holding either blade in either stack resets these two target fields. Dual wielding
        // repeats the same reset below.
        if (isHoldingBlue(player) || isHoldingRed(player)) {
            target.f_20916_ = 0;
            target.f_19864_ = false;
        }

        if (isDualWielding(player)) {
            // Both effects last 60 ticks at amplifier 1 and are reapplied on every dual-wield
            // attack. Two particles are spawned at the target's mid-height with a spread of 0.5.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 60, 1, false, false));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 1, false, false));
            target.f_20916_ = 0;
            target.f_19864_ = false;

            if (player.m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123766_, target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0, target.m_20189_(), 2, 0.5, 0.5, 0.5, 0.0);
            }
        }

        if (player instanceof ServerPlayer sp) {
            tryPlayAttackVoice(sp);
        }
    }

    /**
     * Only a hurt player who is dual-wielding loses these two effects. Other entities are left
     * alone.
     */
    @SubscribeEvent
    public void onHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (!isDualWielding(player)) return;
            player.m_21195_(MobEffects.f_19615_);
            player.m_21195_(MobEffects.f_216964_);
        }
    }

    @SubscribeEvent
    public void onDamage(LivingDamageEvent event) {
        // Applies to any damage whose source entity is a player, not just melee. The crit bonus is
        // added first and dual wielding halves the total afterwards, so the halving covers the
        // crit too.
        if (event.getSource().m_7639_() instanceof Player player) {
            if (player.m_9236_().m_5776_()) return;

            boolean isDual = isDualWielding(player);
            LivingEntity target = event.getEntity();
            float originalDamage = event.getAmount();

            if (CritManager.isYoneWeapon(player)) {
                // Only a positive bonus changes the amount. For 10 damage and a bonus of 6 the
                // amount becomes 16, and eight particles appear at the top of the target.
                float critBonus = CritManager.tryCrit(player, originalDamage);
                if (critBonus > 0) {
                    event.setAmount(originalDamage + critBonus);
                    if (player.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123797_,
                            target.m_20185_(), target.m_20186_() + target.m_20206_(), target.m_20189_(),
                            8, 0.5, 0.3, 0.5, 0.2);
                    }
                }
            }

            if (isDual) {
                // Continuing the example, 16 becomes 8 and the player heals 0.8. The heal is
                // skipped when the halved amount is zero.
                float modifiedDamage = event.getAmount() * 0.5f;
                event.setAmount(modifiedDamage);
                float healAmount = modifiedDamage * 0.1f;
                if (healAmount > 0) {
                    player.m_5634_(healAmount);
                }

                // Every third dual-wield hit deals extra magic damage
                int count = dualHitCount.getOrDefault(player.m_20148_(), 0) + 1;
                dualHitCount.put(player.m_20148_(), count);
                if (count % 3 == 0) {
                    // Scales the player's f_22281_ attribute by the configured multiplier, so 8
                    // with a multiplier of 0.5 gives 4. A zero or negative result skips the hit,
                    // but the counter has already advanced.
                    float passiveMagic = (float) (player.m_21133_(Attributes.f_22281_) * YoneConfig.PASSIVE_DAMAGE_MULT.get());
                    if (passiveMagic > 0) {
                        // Cleared so the hit being handled does not make the target immune to this one.
                        target.f_19802_ = 0;
                        target.m_6469_(target.m_269291_().m_269425_(), passiveMagic);
                    }
                }
            } else if (isOnlyHoldingBlue(player)) {
                // Blue blade alone converts the hit into magic damage
                event.setAmount(5.0f);
                // Cleared so the hit being handled does not make the target immune to the magic hit.
                target.f_19802_ = 0;
                target.m_6469_(target.m_269291_().m_269425_(), originalDamage);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per player per tick. VoiceManager.tick and YinYangJudgement.tick are therefore
        // called once for each online player every server tick. YinYangJudgement gets null for a
        // non-ServerPlayer.
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        VoiceManager.tick();
        YinYangJudgement.tick(player instanceof ServerPlayer sp ? sp : null);
        DashManager.tick(player);
        applySwiftAttackSpeed(player);
        // These consume flags written by onInputChangeHighest, so a lock change from an input
        // event is applied on the next END-phase tick of that player.
        processLockToggle(player);
        processAirTrickRestore(player);

        boolean isDual = isDualWielding(player);
        // The flag stored on the previous tick makes the dual-wield voice play only on the tick
        // wielding begins. The flag is rewritten every tick, including false when not
        // dual-wielding.
        boolean wasDual = player.getPersistentData().m_128471_(KEY_WAS_DUAL_WIELDING);

        if (isDual && !wasDual && player instanceof ServerPlayer sp) {
            VoiceManager.playDualWieldVoice(sp);
        }
        player.getPersistentData().m_128379_(KEY_WAS_DUAL_WIELDING, isDual);

        if (isDual) {
            // Effects lasting 40 ticks are reapplied whenever f_19797_ is a multiple of 20, so
            // they overlap and do not lapse while dual wielding continues.
            if (player.f_19797_ % 20 == 0) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 40, 1, false, false, true));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false, false, true));
                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0, false, false, true));
            }
            player.m_21195_(MobEffects.f_19615_);
            player.m_21195_(MobEffects.f_216964_);
            player.f_19789_ = 0;

            if (player instanceof ServerPlayer sp) {
                Vec3 currentPos = player.m_20182_();
                // Steps of 0.1 or less per tick are ignored. For example, ten ticks moving 1.0
                // each reach 10.0, which resets the total and tries the move voice; if the
                // cooldown blocks it, that distance is still spent.
                Vec3 lastPos = lastPositions.getOrDefault(player.m_20148_(), currentPos);

                double dist = currentPos.m_82554_(lastPos);
                if (dist > 0.1) {
                    double accumulated = moveDistances.getOrDefault(player.m_20148_(), 0.0) + dist;
                    if (accumulated >= 10.0) {
                        moveDistances.put(player.m_20148_(), 0.0);
                        tryPlayMoveVoice(sp);
                    } else {
                        moveDistances.put(player.m_20148_(), accumulated);
                    }
                }
                // The position is updated on every dual tick, including ignored small steps, so
                // only the next tick's step is measured against it.
                lastPositions.put(player.m_20148_(), currentPos);
            }
        }

        if (isOnlyHoldingBlue(player)) {
            // While blue is held alone, the green slash color is reapplied whenever f_19797_ is a
            // multiple of 10.
            if (player.f_19797_ % 10 == 0) {
                WindShadow.applyGreenSlashColor(player);
            }
        }
    }

    // Pending state: 1 = sneak pressed (drop lock), 2 = sneak released (restore saved lock)
    private void processLockToggle(Player player) {
        // Zero means no sneak edge is waiting, so the method returns early.
        int pending = player.getPersistentData().m_128451_(KEY_LOCK_PENDING);
        if (pending == 0) return;

        ItemStack stack = player.m_21205_();
        // Without a SlashBlade in the m_21205_ stack the edge is discarded. KEY_HAD_LOCK_TARGET
        // and KEY_SAVED_LOCK_TARGET are left as they were.
        if (!(stack.m_41720_() instanceof ItemSlashBlade)) {
            player.getPersistentData().m_128473_(KEY_LOCK_PENDING);
            return;
        }

        boolean hadTarget = player.getPersistentData().m_128471_(KEY_HAD_LOCK_TARGET);
        int savedTarget = player.getPersistentData().m_128451_(KEY_SAVED_LOCK_TARGET);

        if (pending == 2) {
            // A saved id of 0 or below is never written back to the blade.
            if (hadTarget && savedTarget > 0) {
                stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
                    state.setTargetEntityId(savedTarget);
                });
            }
        } else if (pending == 1) {
            // A press only drops the lock when a target was found at the moment of the press.
            if (hadTarget) {
                stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
                    state.setTargetEntityId(-1);
                });
            }
        }

        // The pending flag is cleared so each sneak edge is acted on exactly once; the saved target
        // stays from the press until the release has restored it.
        player.getPersistentData().m_128473_(KEY_LOCK_PENDING);
        if (pending == 2) {
            player.getPersistentData().m_128473_(KEY_HAD_LOCK_TARGET);
            player.getPersistentData().m_128473_(KEY_SAVED_LOCK_TARGET);
        }
    }

    private void processAirTrickRestore(Player player) {
        // The restore happens on the tick after an air-trick input. The id goes to whatever
        // SlashBlade is in the m_21205_ stack now, and both keys are cleared even when nothing was
        // restored.
        if (!player.getPersistentData().m_128471_(KEY_AIRTRICK_RESTORE)) return;

        int savedTarget = player.getPersistentData().m_128451_(KEY_SAVED_AIRTRICK_TARGET);
        ItemStack stack = player.m_21205_();
        if (savedTarget > 0 && stack.m_41720_() instanceof ItemSlashBlade) {
            stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
                state.setTargetEntityId(savedTarget);
            });
        }

        player.getPersistentData().m_128473_(KEY_AIRTRICK_RESTORE);
        player.getPersistentData().m_128473_(KEY_SAVED_AIRTRICK_TARGET);
    }

    private void applySwiftAttackSpeed(Player player) {
        // Sums the Swift levels of both stacks. Levels 2 and 1 give a MULTIPLY_TOTAL amount of
        // 0.3, which scales the final attack speed by 1.3. Removing the modifier first means the
        // bonus disappears on the next tick after the enchanted blade is put away.
        int level = EnchantmentRegistry.getSwiftLevel(player.m_21205_()) + EnchantmentRegistry.getSwiftLevel(player.m_21206_());
        var attribute = player.m_21051_(Attributes.f_22283_);
        if (attribute == null) return;

        attribute.m_22120_(SWIFT_ATTACK_SPEED_UUID);
        if (level > 0) {
            attribute.m_22118_(new AttributeModifier(SWIFT_ATTACK_SPEED_UUID, "yone_swift_attack_speed", 0.1 * level, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
    }

    @SubscribeEvent
    public void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            VoiceManager.playDeathVoice(player);
        }
    }

    /**
     * HIGHEST priority runs this before lower-priority listeners of the same event, so they
     * already see a dropped lock.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onInputChangeHighest(InputCommandEvent event) {
        ServerPlayer player = event.getEntity();
        if (player.m_9236_().m_5776_()) return;
        // Only the m_21205_ stack is checked here. Either blade alone is enough, with no
        // dual-wield requirement.
        if (!isYoneBlade(player.m_21205_(), "yone_blade_blue") && !isYoneBlade(player.m_21205_(), "yone_blade_red")) {
            return;
        }

        var old = event.getOld();
        var current = event.getCurrent();

        // Edges come from comparing the previous and current input sets. The air trick fires when
        // SPRINT newly appears while FORWARD, SPRINT and SNEAK are all held. It takes precedence,
        // so a sneak edge in the same event is not recorded.
        boolean sneakPressed = !old.contains(InputCommand.SNEAK) && current.contains(InputCommand.SNEAK);
        boolean sneakReleased = old.contains(InputCommand.SNEAK) && !current.contains(InputCommand.SNEAK);
        boolean airTrickTrigger = !old.contains(InputCommand.SPRINT) && current.containsAll(EnumSet.of(InputCommand.FORWARD, InputCommand.SPRINT, InputCommand.SNEAK));

        if (airTrickTrigger) {
            // Drop the lock on grounded targets for this input; it is restored on the next tick
            player.m_21205_().getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
                // Only a living target that isInAir rejects has its id saved and the lock dropped.
                // Targets counted as airborne keep the lock.
                Entity target = state.getTargetEntity(player.m_9236_());
                if (target instanceof LivingEntity livingTarget) {
                    if (!isInAir(livingTarget)) {
                        player.getPersistentData().m_128405_(KEY_SAVED_AIRTRICK_TARGET, state.getTargetEntityId());
                        player.getPersistentData().m_128379_(KEY_AIRTRICK_RESTORE, true);
                        state.setTargetEntityId(-1);
                    }
                }
            });
        } else if (sneakPressed || sneakReleased) {
            player.m_21205_().getCapability(ItemSlashBlade.BLADESTATE).ifPresent(state -> {
                Entity target = state.getTargetEntity(player.m_9236_());
                // With a target present, its id is saved on both press and release. A release
                // without a target leaves the id saved at the press.
                if (target != null) {
                    player.getPersistentData().m_128379_(KEY_HAD_LOCK_TARGET, true);
                    player.getPersistentData().m_128405_(KEY_SAVED_LOCK_TARGET, target.m_19879_());
                } else if (sneakPressed) {
                    // On release the lock is already dropped, so the target saved at the press is kept.
                    player.getPersistentData().m_128379_(KEY_HAD_LOCK_TARGET, false);
                }
            });
            // The pending code is written even when the blade has no BLADESTATE capability. The
            // tick then clears it with nothing saved.
            player.getPersistentData().m_128405_(KEY_LOCK_PENDING, sneakPressed ? 1 : 2);
        }
    }

    private static boolean isInAir(LivingEntity entity) {
        // Counts as airborne when m_20096_ is false or the f_82480_ component of m_20184_ is
        // positive.
        return !entity.m_20096_() || entity.m_20184_().f_82480_ > 0;
    }

    private void tryPlayAttackVoice(ServerPlayer player) {
        // The cooldown compares against the player's own counter, so 40 ticks must pass after any
        // voice from either method. The tick is stored only when a voice actually plays.
        int currentTick = player.f_19797_;
        if (voiceCooldown.containsKey(player.m_20148_()) && currentTick - voiceCooldown.get(player.m_20148_()) < VOICE_COOLDOWN_TICKS) {
            return;
        }
        voiceCooldown.put(player.m_20148_(), currentTick);
        VoiceManager.playAttackVoice(player);
    }

    private void tryPlayMoveVoice(ServerPlayer player) {
        // Shares the attack voice's cooldown entry, so a recent attack voice suppresses this move
        // voice and the reverse.
        int currentTick = player.f_19797_;
        if (voiceCooldown.containsKey(player.m_20148_()) && currentTick - voiceCooldown.get(player.m_20148_()) < VOICE_COOLDOWN_TICKS) {
            return;
        }
        voiceCooldown.put(player.m_20148_(), currentTick);
        VoiceManager.playMoveVoice(player);
    }
}
