/*
 * Turns three key mappings into SAPerfectReleasePacket messages to the server, one per press
 * rather than one per held tick. At the END phase of each client tick it samples the keys with
 * m_90857_ and compares them with three static flags holding the previous tick's states. Those
 * flags are reset whenever f_91074_ is null or f_91080_ is set. The perfect-release key sends mode
 * 3 for the main hand when YoneEventHandler.isDualWielding is true, and otherwise a mode-0 packet
 * for each hand holding an ItemSlashBlade. The other two keys send mode 1 for the main hand and
 * mode 2 for the off hand.
 */
package com.example.slashbladeyone.client;

import com.example.slashbladeyone.SlashBladeYone;
import com.example.slashbladeyone.event.YoneEventHandler;
import com.example.slashbladeyone.network.SAPerfectReleasePacket;
import com.example.slashbladeyone.network.YoneNetworkManager;

import mods.flammpfeil.slashblade.item.ItemSlashBlade;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = SlashBladeYone.MODID, value = Dist.CLIENT)
public class SAPerfectReleaseHandler {
    
    /**
     * Key states from the last processed tick; a change from false to true between ticks is what
     * counts as a press.
     */
    private static boolean wasRDown = false;
    private static boolean wasZDown = false;
    private static boolean wasXDown = false;
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in both START and END phases, so filtering to one phase samples the
        // keys once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        Minecraft mc = Minecraft.m_91087_();
        // No player or a screen is open: forget previous key states
        if (mc.f_91074_ == null || mc.f_91080_ != null) {
            // With the flags cleared, a key still held when this guard stops applying counts as a
            // fresh press on the first tick it is sampled.
            wasRDown = false;
            wasZDown = false;
            wasXDown = false;
            return;
        }
        
        boolean rDown = YoneKeyMappings.KEY_PERFECT_RELEASE.m_90857_();
        boolean zDown = YoneKeyMappings.KEY_MAIN_HAND_SA.m_90857_();
        boolean xDown = YoneKeyMappings.KEY_OFF_HAND_SA.m_90857_();
        
        // Only act on the tick a key goes down
        if (rDown && !wasRDown) {
            // Dual wielding sends a single main-hand packet with mode 3 instead of one packet per
            // hand.
            boolean isDual = YoneEventHandler.isDualWielding(mc.f_91074_);
            if (isDual) {
                YoneNetworkManager.INSTANCE.sendToServer(
                    new SAPerfectReleasePacket(InteractionHand.MAIN_HAND, (byte) 3));
            } else {
                // Both hands are checked independently, so two blades held without isDualWielding
                // returning true send two mode-0 packets on the same tick.
                ItemStack mainHand = mc.f_91074_.m_21205_();
                if (mainHand.m_41720_() instanceof ItemSlashBlade) {
                    YoneNetworkManager.INSTANCE.sendToServer(
                        new SAPerfectReleasePacket(InteractionHand.MAIN_HAND, (byte) 0));
                }
                ItemStack offHand = mc.f_91074_.m_21206_();
                if (offHand.m_41720_() instanceof ItemSlashBlade) {
                    YoneNetworkManager.INSTANCE.sendToServer(
                        new SAPerfectReleasePacket(InteractionHand.OFF_HAND, (byte) 0));
                }
            }
        }
        
        if (zDown && !wasZDown) {
            ItemStack mainHand = mc.f_91074_.m_21205_();
            if (mainHand.m_41720_() instanceof ItemSlashBlade) {
                YoneNetworkManager.INSTANCE.sendToServer(
                    new SAPerfectReleasePacket(InteractionHand.MAIN_HAND, (byte) 1));
            }
        }
        
        if (xDown && !wasXDown) {
            ItemStack offHand = mc.f_91074_.m_21206_();
            if (offHand.m_41720_() instanceof ItemSlashBlade) {
                YoneNetworkManager.INSTANCE.sendToServer(
                    new SAPerfectReleasePacket(InteractionHand.OFF_HAND, (byte) 2));
            }
        }
        
        // Stored after all three checks so each key is compared with the same previous tick; the
        // early return above skips this.
        wasRDown = rDown;
        wasZDown = zDown;
        wasXDown = xDown;
    }
}
