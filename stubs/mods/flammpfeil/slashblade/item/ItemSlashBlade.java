// Stand-in for the SlashBlade library (not the real SlashBlade): the blade item, its state, tick and charge release.
package mods.flammpfeil.slashblade.item;

import java.util.Map;

import mods.flammpfeil.slashblade.capability.slashblade.ISlashBladeState;
import mods.flammpfeil.slashblade.capability.slashblade.SlashBladeState;
import mods.flammpfeil.slashblade.event.SlashBladeEvent;
import mods.flammpfeil.slashblade.registry.combo.ComboState;
import mods.flammpfeil.slashblade.slasharts.SlashArts;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;

public class ItemSlashBlade extends Item {
    public static final Capability<ISlashBladeState> BLADESTATE = new Capability<>("slashblade:bladestate");

    public ItemSlashBlade(Properties properties) {
        super(properties);
    }

    @Override
    public Map<Capability<?>, Object> initCapabilities(ItemStack stack) {
        return Map.of(BLADESTATE, new SlashBladeState());
    }

    /** Posts the update event, then, for the selected blade, runs its current combo's tick action. */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        MinecraftForge.EVENT_BUS.post(new SlashBladeEvent.UpdateEvent(stack, entity, selected));
        if (!selected || !(entity instanceof LivingEntity user)) return;
        stack.getCapability(BLADESTATE).ifPresent(state -> {
            ComboState combo = Registry.of(ComboState.REGISTRY_KEY).get(state.getComboSeq());
            if (combo != null) combo.tick(user, (SlashBladeState) state);
        });
    }

    /** A charge under 9 ticks fails; 9 to 11 is a Jackpot, longer a Success; the art's combo is then set. */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity user, int chargeTicks) {
        if (chargeTicks < 9) return;
        SlashArts.ArtsType type = chargeTicks <= 11 ? SlashArts.ArtsType.Jackpot : SlashArts.ArtsType.Success;
        stack.getCapability(BLADESTATE).ifPresent(state -> state.updateComboSeq(user, state.getSlashArts().doArts(type, user)));
    }
}
