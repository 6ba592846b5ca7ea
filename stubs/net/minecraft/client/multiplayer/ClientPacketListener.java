// Stand-in for Minecraft 1.20.1's client (not the real game): the connection to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** The player this connection speaks for on the server. */
    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }
}
