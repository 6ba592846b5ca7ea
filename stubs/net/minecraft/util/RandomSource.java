// Stand-in for Minecraft 1.20.1 (not the real game): a random number source.
package net.minecraft.util;

public interface RandomSource {
    double m_188500_();
}
