// Stand-in for Minecraft 1.20.1 (not the real game): the status effects in use.
package net.minecraft.world.effect;

/**
 * Each effect here is a bare named record, while the game's effects also carry a category and
 * colour.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("speed");
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19600_ = new MobEffect("strength");
    public static final MobEffect f_19606_ = new MobEffect("resistance");
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance");
    public static final MobEffect f_19613_ = new MobEffect("weakness");
    public static final MobEffect f_19614_ = new MobEffect("poison");
    public static final MobEffect f_19615_ = new MobEffect("wither");
    public static final MobEffect f_19617_ = new MobEffect("absorption");
    public static final MobEffect f_19620_ = new MobEffect("levitation");
    public static final MobEffect f_216964_ = new MobEffect("darkness");
}
