// Stand-in for the SlashBlade library (not the real SlashBlade): a blade slash that hits what is in front of the user.
package mods.flammpfeil.slashblade.util;

import mods.flammpfeil.slashblade.entity.EntitySlashEffect;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

public class AttackManager {
    private static final double REACH = 4.0;

    /** Hurts each living entity within reach in front of the user for ratio × its attack damage, posting a hit event for each. */
    public static EntitySlashEffect doSlash(LivingEntity user, float roll, int color, Vec3 offset, boolean mute,
            boolean critical, double ratio, KnockBacks knockBack) {
        Level level = user.m_9236_();
        EntitySlashEffect slash = new EntitySlashEffect(level, roll, color);
        Vec3 at = user.m_20182_().m_82549_(offset);
        slash.m_6021_(at.f_82479_, at.f_82480_, at.f_82481_);
        level.m_7967_(slash);
        if (!mute) {
            level.m_6263_(null, user.m_20185_(), user.m_20186_(), user.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 0.5F, 0.4F);
        }
        float damage = (float) (ratio * user.m_21133_(Attributes.f_22281_));
        Vec3 look = user.m_20154_();
        AABB reach = new AABB(user.m_20185_() - REACH, user.m_20186_() - REACH, user.m_20189_() - REACH,
                user.m_20185_() + REACH, user.m_20186_() + REACH, user.m_20189_() + REACH);
        for (LivingEntity target : level.m_6443_(LivingEntity.class, reach, e -> e != user && e.m_6084_())) {
            Vec3 toTarget = target.m_20182_().m_82546_(user.m_20182_());
            if (toTarget.m_82526_(look) < 0 || toTarget.m_82554_(Vec3.f_82478_) > REACH) continue;
            target.m_6469_(target.m_269291_().m_269333_(user), damage);
            MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.HitEvent(user.m_21205_(), user, target));
        }
        return slash;
    }
}
