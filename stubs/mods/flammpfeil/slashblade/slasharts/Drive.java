// Stand-in for the SlashBlade library (not the real SlashBlade): launches a slash wave from the user's eyes.
package mods.flammpfeil.slashblade.slasharts;

import mods.flammpfeil.slashblade.entity.EntityDrive;
import mods.flammpfeil.slashblade.util.KnockBacks;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class Drive {
    public static EntityDrive doSlash(LivingEntity user, float roll, float yRot, int lifetime, int color, Vec3 offset,
            boolean critical, double ratio, KnockBacks knockBack, float speed) {
        EntityDrive drive = new EntityDrive(user.m_9236_(), lifetime, color);
        Vec3 start = user.m_20182_().m_82520_(0, user.m_20192_(), 0).m_82549_(offset);
        drive.m_6021_(start.f_82479_, start.f_82480_, start.f_82481_);
        drive.m_20256_(user.m_20154_().m_82490_(speed));
        user.m_9236_().m_7967_(drive);
        return drive;
    }
}
