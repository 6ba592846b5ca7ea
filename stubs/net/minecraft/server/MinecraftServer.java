// Stand-in for Minecraft 1.20.1 (not the real game): the (integrated) server and its tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel level = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(level);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerLevel overworld() {
        return level;
    }

    /** Runs the work at the start of the next tick. */
    public void execute(Runnable work) {
        tasks.add(work);
    }

    /** One game tick: time, queued work, each player between its tick events, then every other entity. */
    public void tick() {
        level.tickTime();
        for (Runnable work = tasks.poll(); work != null; work = tasks.poll()) {
            work.run();
        }
        for (ServerPlayer player : playerList.m_11314_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        for (Entity entity : level.getEntities()) {
            if (!(entity instanceof Player) && entity.m_6084_()) entity.tick();
        }
    }
}
