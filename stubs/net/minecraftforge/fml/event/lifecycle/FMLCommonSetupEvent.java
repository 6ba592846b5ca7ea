// Stand-in for Forge's lifecycle events (not the real Forge): common setup, after registration and config.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
