/*
 * Performs the wind-shadow art by probing a 5-block path ahead of the player and refusing the cast
 * when more than three solid positions lie along it. On success it starts a dash through
 * DashManager and fires a green drive slash. It then lifts, hits and applies an effect to each
 * living entity in a padded box around that path. Finally it starts the wind_shadow cooldown and,
 * for a ServerPlayer, plays a voice line. applyGreenSlashColor separately recolours the main-hand
 * blade state, and countSolidBlocks is the path probe used by execute.
 */
package com.example.slashbladeyone.Slasharts;

import com.example.slashbladeyone.DashManager;
import com.example.slashbladeyone.SACooldownManager;
import com.example.slashbladeyone.VoiceManager;
import com.example.slashbladeyone.YoneConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.entity.EntityDrive;
import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.slasharts.Drive;
import mods.flammpfeil.slashblade.util.KnockBacks;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class WindShadow {

    public static void execute(LivingEntity entity) {
        if (!(entity instanceof Player player) || entity.m_9236_().m_5776_()) {
            return;
        }

        // A ServerPlayer on cooldown is sent the remaining time, and the cast stops without
        // touching the cooldown.
        if (SACooldownManager.isOnCooldown(player, "wind_shadow")) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_213846_(Component.m_237110_(
                        "slashbladeyone.cooldown.wind_shadow",
                        SACooldownManager.getRemainingCooldown(player, "wind_shadow")
                ));
            }
            return;
        }

        Level world = player.m_9236_();
        ItemStack stack = player.m_21205_();

        if (!(stack.m_41720_() instanceof ItemSlashBlade)) {
            return;
        }

        Vec3 look = player.m_20154_().m_82541_();
        // The probe runs 5 blocks along the normalised look from the player's position raised by
        // m_20192_. The same two points later bound the hit area.
        Vec3 startPos = player.m_20182_().m_82520_(0, player.m_20192_(), 0);
        Vec3 targetPos = startPos.m_82549_(look.m_82490_(5.0));

        int solidBlockCount = countSolidBlocks(world, startPos, targetPos);

        // More than 3 counted positions aborts the cast with only a sound: no dash, no slash and
        // no cooldown, so the player may try again at once.
        if (solidBlockCount > 3) {
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12346_, SoundSource.PLAYERS, 0.5F, 1.5F);
            return;
        }

        DashManager.startDash(player, look);

        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12317_, SoundSource.PLAYERS, 0.3F, 0.6F);
        // The returned drive may be null, so it is resized only when present.
        EntityDrive drive = Drive.doSlash(
                player,         // 执行者
                -90.0f,
                0.0f,
                14,
                0x33FF33,     // 颜色：绿色
                Vec3.f_82478_,    // 偏移：无
                false,
                1.5,
                KnockBacks.cancel, // 击退方式：取消
                1.5F
        );

        if (drive != null) {
            drive.setBaseSize(2.0F);
        }

        // The start-to-end segment padded by 2 on each axis.
        AABB dashArea = DashManager.dashArea(startPos, targetPos, 2);

        List<LivingEntity> affected = world.m_6443_(LivingEntity.class, dashArea,
                e -> e != player && e.m_6084_());

        // Every entity in the box is handled, with no facing test unlike the fire slash.
        for (LivingEntity target : affected) {
            target.m_20256_(new Vec3(0, 1.2, 0));
            target.f_19812_ = true;
            target.f_19864_ = true;

            // Below 5 percent of m_21233_, m_6074_ is called instead of dealing damage. With an
            // m_21233_ of 20, any m_21223_ under 1 takes this branch.
            if (target.m_21223_() / target.m_21233_() < 0.05) {
                target.m_6074_();
            } else {
                // Damage scales with the player's f_22281_ attribute; for example, 8 × a
                // WIND_SHADOW_DAMAGE_MULT of 1.5 gives 12. A zero or negative product skips the
                // hit.
                float damage = (float)(player.m_21133_(Attributes.f_22281_) * YoneConfig.WIND_SHADOW_DAMAGE_MULT.get());
                if (damage > 0) {
                    target.m_6469_(target.m_269291_().m_269425_(), damage);
                }
            }

            // Given to every affected target, including one sent through the m_6074_ branch, for
            // 60 ticks at amplifier 6.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 6, false, false));
        }

        // Set only after a cast that got past the block probe.
        int baseCooldown = YoneConfig.WIND_SHADOW_COOLDOWN.get();
        int finalCooldown = SACooldownManager.calculateCooldown(player, baseCooldown);
        SACooldownManager.setCooldown(player, "wind_shadow", finalCooldown);

        if (player instanceof ServerPlayer serverPlayer) {
            VoiceManager.playSAVoice(serverPlayer, "wind_shadow");
        }
    }
    /**
     * Only a main-hand SlashBlade is recoloured, through its BLADESTATE capability. If the
     * capability is absent, nothing changes.
     */
    public static void applyGreenSlashColor(Player player) {
        ItemStack stack = player.m_21205_();
        if (!(stack.m_41720_() instanceof ItemSlashBlade)) return;
        stack.getCapability(ItemSlashBlade.BLADESTATE).ifPresent((ISlashBladeState state) -> {
            state.setColorCode(0x33FF33);
        });
    }


    /**
     * 沿路径按固定步长统计固体方块数量
     */
    private static int countSolidBlocks(Level world, Vec3 start, Vec3 end) {
        int count = 0;
        Vec3 direction = end.m_82546_(start).m_82541_();
        double distance = start.m_82554_(end);
        double stepSize = 1.0;

        Set<BlockPos> checkedPositions = new HashSet<>();

        // Samples are taken at d = 0, 1, 2, ... while d is below distance, so a 5-block path is
        // sampled about five times from the start outward.
        for (double d = 0; d < distance; d += stepSize) {
            Vec3 checkPos = start.m_82549_(direction.m_82490_(d));
            // Four columns are probed per sample: the floor and ceiling of x paired with the floor
            // and ceiling of z, all at the floored y, so a path grazing a block corner still meets
            // it. On an integral coordinate the floor and ceiling coincide, and the set below
            // keeps that duplicate from counting twice.
            BlockPos blockPos1 = new BlockPos(
                    (int) Math.floor(checkPos.f_82479_),
                    (int) Math.floor(checkPos.f_82480_),
                    (int) Math.floor(checkPos.f_82481_)
            );

            BlockPos blockPos2 = new BlockPos(
                    (int) Math.ceil(checkPos.f_82479_),
                    (int) Math.floor(checkPos.f_82480_),
                    (int) Math.floor(checkPos.f_82481_)
            );

            BlockPos blockPos3 = new BlockPos(
                    (int) Math.floor(checkPos.f_82479_),
                    (int) Math.floor(checkPos.f_82480_),
                    (int) Math.ceil(checkPos.f_82481_)
            );

            BlockPos blockPos4 = new BlockPos(
                    (int) Math.ceil(checkPos.f_82479_),
                    (int) Math.floor(checkPos.f_82480_),
                    (int) Math.ceil(checkPos.f_82481_)
            );

            for (BlockPos pos : new BlockPos[]{blockPos1, blockPos2, blockPos3, blockPos4}) {
                // Only positions whose state reports m_280296_ are remembered and counted, so such
                // a position counts at most once however many samples touch it. Other positions
                // are simply queried again.
                if (!checkedPositions.contains(pos)) {
                    BlockState state = world.m_8055_(pos);
                    if (state.m_280296_()) {
                        checkedPositions.add(pos);
                        count++;
                    }
                }
            }
        }

        // The caller compares this count against 3, and the loop keeps counting past that
        // threshold rather than stopping early.
        return count;
    }
}
