/*
 * Tracks one dash per player in a static map keyed by player.m_20148_(). startDash stores a fixed
 * velocity, a tick budget and a distance limit taken from YoneConfig. tick, called once per player
 * update, sets that velocity each call until either limit is reached, then zeroes the velocity and
 * removes the entry. isDashing reports whether an entry exists, and dashArea builds a padded box
 * around a start and end point for callers. Both startDash and tick return at once when
 * player.m_9236_().m_5776_() is true, so the map is only filled and advanced when that is false.
 */
package com.example.slashbladeyone;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class DashManager {
    private static final Map<UUID, DashState> active = new HashMap<>();

    public static void startDash(Player player, Vec3 direction) {
        if (player.m_9236_().m_5776_()) {
            return;
        }
        // Each config value is floored so a zero or negative setting still gives a working dash.
        // The duration is multiplied by 20 and truncated: 0.5 gives 10 ticks, while 0.02 gives
        // 0.4, which Math.max lifts to 1 before the cast.
        double speed = Math.max(0.05, YoneConfig.DASH_SPEED.get());
        int durationTicks = (int)Math.max(1, YoneConfig.DASH_DURATION.get() * 20);
        double maxDistance = Math.max(1, YoneConfig.DASH_MAX_DISTANCE.get());

        // put replaces any existing entry, so a second startDash restarts the tick and distance
        // counts from the current position m_20182_.
        active.put(player.m_20148_(), new DashState(direction.m_82541_().m_82490_(speed), durationTicks, maxDistance, player.m_20182_()));
    }

    public static void tick(Player player) {
        if (player.m_9236_().m_5776_()) {
            return;
        }
        DashState state = active.get(player.m_20148_());
        if (state == null) {
            return;
        }

        Vec3 current = player.m_20182_();
        // traveled is the sum of the per-call steps from lastPos, so a path that bends counts its
        // full length, not only the straight-line gap from the start.
        state.traveled += current.m_82554_(state.lastPos);
        state.lastPos = current;
        state.ticks--;

        // Ticks drop before the check, so with a budget of 1 the first tick call ends the dash
        // without applying the velocity. With maxDistance 8 and 10 ticks, the dash ends at
        // whichever limit comes first.
        if (state.traveled >= state.maxDistance || state.ticks <= 0) {
            player.m_20256_(Vec3.f_82478_);
            player.f_19864_ = true;
            player.f_19812_ = true;
            active.remove(player.m_20148_());
            return;
        }

        player.m_20256_(state.velocity);
        player.f_19864_ = true;
        player.f_19812_ = true;
    }

    public static boolean isDashing(Player player) {
        return active.containsKey(player.m_20148_());
    }

    /**
     * The box around a dash path, padded from the smaller to the larger end of each coordinate, so
     * a look with negative components is padded outwards too.
     */
    public static AABB dashArea(Vec3 start, Vec3 end, double padding) {
        // Example: start (0,0,0), end (-3,1,2) and padding 1 give a box from (-4,-1,-1) to
        // (1,2,3).
        return new AABB(
                Math.min(start.f_82479_, end.f_82479_) - padding,
                Math.min(start.f_82480_, end.f_82480_) - padding,
                Math.min(start.f_82481_, end.f_82481_) - padding,
                Math.max(start.f_82479_, end.f_82479_) + padding,
                Math.max(start.f_82480_, end.f_82480_) + padding,
                Math.max(start.f_82481_, end.f_82481_) + padding
        );
    }

    /**
     * velocity and maxDistance are fixed at start, while ticks, traveled and lastPos are updated
     * by each tick call.
     */
    private static class DashState {
        final Vec3 velocity;
        final double maxDistance;
        int ticks;
        double traveled;
        Vec3 lastPos;

        DashState(Vec3 velocity, int ticks, double maxDistance, Vec3 start) {
            this.velocity = velocity;
            this.ticks = ticks;
            this.maxDistance = maxDistance;
            this.lastPos = start;
            this.traveled = 0;
        }
    }
}
