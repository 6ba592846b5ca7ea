/*
 * Opens the mod's network channel "main" and binds the perfect-release packet to it with that
 * packet's encode, decode and handle methods.
 */
package com.example.slashbladeyone.network;

import com.example.slashbladeyone.SlashBladeYone;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class YoneNetworkManager {
    /**
     * Client and server each accept only the exact string "1", so a peer whose channel reports any
     * other version is refused.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(SlashBladeYone.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Called once from the mod constructor, on both sides.
     */
    public static void register() {
        // Discriminator 0 identifies this packet on the channel, so any further message needs a
        // different id.
        INSTANCE.registerMessage(0, SAPerfectReleasePacket.class,
                SAPerfectReleasePacket::encode,
                SAPerfectReleasePacket::decode,
                SAPerfectReleasePacket::handle);
    }
}
