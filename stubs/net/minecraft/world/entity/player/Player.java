// Stand-in for Minecraft 1.20.1 (not the real game): a player, who can attack.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

public class Player extends LivingEntity {
    public int f_36078_;

    public Player(Level level) {
        super(EntityType.PLAYER, level, 20.0F);
    }

    /** attack: the attack event, then a player-attack hit for the player's attack damage. */
    public void attack(Entity target) {
        MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target));
        target.m_6469_(m_269291_().playerAttack(this), (float) m_21133_(Attributes.f_22281_));
    }
}
