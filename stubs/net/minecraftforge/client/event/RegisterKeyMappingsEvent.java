// Stand-in for Forge's client events (not the real Forge): collects the key mappings mods add.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    public void register(KeyMapping key) {
        ALL.add(key);
    }

    /** Host side: the game's options list every registered key mapping. */
    public static List<KeyMapping> getKeyMappings() {
        return List.copyOf(ALL);
    }
}
