// Stand-in for Minecraft 1.20.1's client (not the real game): the client's copy of the player, holding the same items.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(new Level(true));
        this.serverPlayer = serverPlayer;
    }

    @Override
    public ItemStack m_21205_() {
        return serverPlayer.m_21205_();
    }

    @Override
    public ItemStack m_21206_() {
        return serverPlayer.m_21206_();
    }
}
