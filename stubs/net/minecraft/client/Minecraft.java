// Stand-in for Minecraft 1.20.1's client (not the real game): the player, the open screen and the connection.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private ClientPacketListener connection;
    public LocalPlayer f_91074_;
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** getConnection: null while not in a world. */
    public ClientPacketListener m_91403_() {
        return connection;
    }

    /** Joins the world as the client side of that server player. */
    public void joinWorld(ServerPlayer player) {
        connection = new ClientPacketListener(player);
        f_91074_ = new LocalPlayer(player);
    }

    public void disconnect() {
        connection = null;
        f_91074_ = null;
    }

    public void setScreen(Screen screen) {
        f_91080_ = screen;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
