// Stand-in for Minecraft 1.20.1 (not the real game): the game sounds in use.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11705_ = of("entity.blaze.shoot");
    public static final SoundEvent f_12317_ = of("entity.player.attack.sweep");
    public static final SoundEvent f_12346_ = of("item.shield.block");
    public static final SoundEvent f_11893_ = of("entity.ender_dragon.flap");

    private static SoundEvent of(String path) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
    }
}
