// Stand-in for the SlashBlade library (not the real SlashBlade): the inputs a player holds.
package mods.flammpfeil.slashblade.util;

public enum InputCommand {
    FORWARD, BACK, LEFT, RIGHT, SNEAK, SPRINT, JUMP
}
