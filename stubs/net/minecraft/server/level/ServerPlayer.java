// Stand-in for Minecraft 1.20.1 (not the real game): a player on the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /**
     * This stub only stores the message, while the game's server player sends it to its client.
     */
    public void m_213846_(Component message) {
        messages.add(message);
    }

    public List<Component> getMessages() {
        return List.copyOf(messages);
    }
}
