// Stand-in for the SlashBlade library (not the real SlashBlade): events about a blade.
package mods.flammpfeil.slashblade.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public abstract class SlashBladeEvent extends Event {
    private final ItemStack blade;

    protected SlashBladeEvent(ItemStack blade) {
        this.blade = blade;
    }

    public ItemStack getBlade() {
        return blade;
    }

    /** A blade's slash hit a living target. */
    public static class HitEvent extends SlashBladeEvent {
        private final LivingEntity user;
        private final LivingEntity target;

        public HitEvent(ItemStack blade, LivingEntity user, LivingEntity target) {
            super(blade);
            this.user = user;
            this.target = target;
        }

        public LivingEntity getUser() {
            return user;
        }

        public LivingEntity getTarget() {
            return target;
        }
    }

    /** Each tick for each held blade, before the blade's own tick; selected for the main hand. */
    public static class UpdateEvent extends SlashBladeEvent {
        private final Entity entity;
        private final boolean selected;

        public UpdateEvent(ItemStack blade, Entity entity, boolean selected) {
            super(blade);
            this.entity = entity;
            this.selected = selected;
        }

        public Entity getEntity() {
            return entity;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
