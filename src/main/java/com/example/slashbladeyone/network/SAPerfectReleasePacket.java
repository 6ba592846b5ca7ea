package com.example.slashbladeyone.network;

import com.example.slashbladeyone.Registry.ComboStateRegistry;
import com.example.slashbladeyone.YoneConfig;
import com.example.slashbladeyone.event.YoneEventHandler;

import java.util.function.Supplier;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;
import mods.flammpfeil.slashblade.slasharts.SlashArts;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by SAPerfectReleaseHandler. Type 0 is R (perfect release of that hand's blade), 1 is Z
 * (main-hand blade), 2 is X (off-hand blade) and 3 is R while dual-wielding (Yin Yang Judgement).
 */
public class SAPerfectReleasePacket {
    private final InteractionHand hand;
    private final byte type;

    public SAPerfectReleasePacket(InteractionHand hand, byte type) {
        this.hand = hand;
        this.type = type;
    }

    public static void encode(SAPerfectReleasePacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.hand);
        buf.writeByte(msg.type);
    }

    public static SAPerfectReleasePacket decode(FriendlyByteBuf buf) {
        return new SAPerfectReleasePacket(buf.m_130066_(InteractionHand.class), buf.readByte());
    }

    public static void handle(SAPerfectReleasePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        if (player != null) {
            ctx.get().enqueueWork(() -> msg.release(player));
        }
        ctx.get().setPacketHandled(true);
    }

    /**
     * The combo is set on the main-hand blade, since only the selected blade runs its combo's tick
     * action; an off-hand art therefore needs a blade in the main hand too.
     */
    private void release(ServerPlayer player) {
        ItemStack stack = hand == InteractionHand.MAIN_HAND ? player.m_21205_() : player.m_21206_();
        if (!(stack.m_41720_() instanceof ItemSlashBlade)) {
            return;
        }

        ResourceLocation combo;
        if (type == 3) {
            combo = ComboStateRegistry.YIN_YANG_JUDGEMENT.getId();
        } else {
            // R only releases the two Yone blades unless perfect_release.all_blades is on.
            if (type == 0 && !YoneConfig.PERFECT_RELEASE_ALL_BLADES.get()
                    && !YoneEventHandler.isYoneBlade(stack, "yone_blade_blue")
                    && !YoneEventHandler.isYoneBlade(stack, "yone_blade_red")) {
                return;
            }
            combo = stack.getCapability(ItemSlashBlade.BLADESTATE)
                    .map(state -> state.getSlashArts().doArts(SlashArts.ArtsType.Jackpot, player))
                    .orElse(null);
        }

        if (combo != null) {
            player.m_21205_().getCapability(ItemSlashBlade.BLADESTATE)
                    .ifPresent(state -> state.updateComboSeq(player, combo));
        }
    }
}
