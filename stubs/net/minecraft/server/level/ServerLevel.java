// Stand-in for Minecraft 1.20.1 (not the real game): the server's world.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** Host side: particles sent to the players. */
    public record SentParticles(ParticleOptions type, double x, double y, double z, int count) {
    }

    private final MinecraftServer server;
    private final List<SentParticles> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /** sendParticles: returns how many players they were sent to. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticles(type, x, y, z, count));
        // This stub counts every player on the server and ignores the spread and speed, while the
        // game counts only this level's players in range.
        return server.m_6846_().m_11314_().size();
    }

    public Entity m_8791_(UUID uuid) {
        return getEntities().stream().filter(entity -> entity.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public void tickTime() {
        gameTime++;
    }

    public List<SentParticles> getParticles() {
        return List.copyOf(particles);
    }
}
