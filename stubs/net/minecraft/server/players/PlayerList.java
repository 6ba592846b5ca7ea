// Stand-in for Minecraft 1.20.1 (not the real game): the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final ServerLevel level;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(ServerLevel level) {
        this.level = level;
    }

    public List<ServerPlayer> m_11314_() {
        return List.copyOf(players);
    }

    /** A new player joins the server's world. */
    public ServerPlayer placeNewPlayer() {
        ServerPlayer player = new ServerPlayer(level);
        players.add(player);
        level.m_7967_(player);
        return player;
    }
}
