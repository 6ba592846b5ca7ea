// Stand-in for the SlashBlade library (not the real SlashBlade): a player's held inputs changed, on the server.
package mods.flammpfeil.slashblade.event.handler;

import java.util.EnumSet;
import java.util.Map;
import java.util.WeakHashMap;

import mods.flammpfeil.slashblade.util.InputCommand;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;

public class InputCommandEvent extends Event {
    private static final Map<ServerPlayer, EnumSet<InputCommand>> HELD = new WeakHashMap<>();
    private final ServerPlayer player;
    private final EnumSet<InputCommand> old;
    private final EnumSet<InputCommand> current;

    public InputCommandEvent(ServerPlayer player, EnumSet<InputCommand> old, EnumSet<InputCommand> current) {
        this.player = player;
        this.old = old;
        this.current = current;
    }

    /** Host side: the player now holds these inputs; the event is posted when they changed. */
    public static void onInputChange(ServerPlayer player, EnumSet<InputCommand> current) {
        EnumSet<InputCommand> old = HELD.getOrDefault(player, EnumSet.noneOf(InputCommand.class));
        HELD.put(player, EnumSet.copyOf(current));
        if (!old.equals(current)) MinecraftForge.EVENT_BUS.post(new InputCommandEvent(player, old, EnumSet.copyOf(current)));
    }

    public ServerPlayer getEntity() {
        return player;
    }

    public EnumSet<InputCommand> getOld() {
        return old;
    }

    public EnumSet<InputCommand> getCurrent() {
        return current;
    }
}
