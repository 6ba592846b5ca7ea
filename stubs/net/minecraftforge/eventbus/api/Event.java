// Stand-in for Forge's event bus API (not the real Forge): the base of every event.
package net.minecraftforge.eventbus.api;

public class Event {
}
