// Stand-in for Minecraft 1.20.1 (not the real game): anything in a level, with position, motion and data.
package net.minecraft.world.entity;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final int id = NEXT_ID.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private final RandomSource random = new Random()::nextDouble;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean onGround = true;
    private boolean removed;
    private int remainingFireTicks;
    public int f_19797_;
    public boolean f_19864_;
    public boolean f_19812_;
    public float f_19789_;
    public int f_19802_;

    public Entity(EntityType type, Level level) {
        this.type = type;
        this.level = level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public int m_19879_() {
        return id;
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType m_6095_() {
        return type;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    /** getLookAngle, from the yaw and pitch in degrees; yaw 0 looks along +z. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_20192_() {
        // This stub gives every entity 0.9 of its height, while the game's default is 0.85, with
        // its own value for players.
        return type.height() * 0.9F;
    }

    public float m_20206_() {
        return type.height();
    }

    public AABB m_20191_() {
        double half = type.width() / 2;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + type.height(), m_20189_() + half);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    /** In water when the block at the feet is water. */
    public boolean m_20069_() {
        // This stub tests only the block at the feet, while the game tracks fluid contact across
        // the whole bounding box.
        return level.m_8055_(new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_()))).isWater();
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void m_6074_() {
        discard();
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public void m_6021_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** setSecondsOnFire: the fire lasts at least that long. */
    public void m_20254_(int seconds) {
        // This stub applies no fire-protection reduction to living entities, while the game does.
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public RandomSource m_217043_() {
        return random;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void tick() {
        // This stub adds the motion straight to the position, without the collision, gravity or
        // drag of the game.
        position = position.m_82549_(deltaMovement);
        // This stub only counts fire down, while the game also deals fire damage and puts fire out
        // in water.
        remainingFireTicks = Math.max(0, remainingFireTicks - 1);
        f_19802_ = Math.max(0, f_19802_ - 1);
        f_19797_++;
    }
}
