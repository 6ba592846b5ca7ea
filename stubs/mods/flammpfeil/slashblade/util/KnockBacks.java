// Stand-in for the SlashBlade library (not the real SlashBlade): knockback kinds; cancel gives none.
package mods.flammpfeil.slashblade.util;

public enum KnockBacks {
    cancel
}
