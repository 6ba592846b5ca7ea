// Stand-in for Minecraft 1.20.1 (not the real game): sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS, VOICE
}
