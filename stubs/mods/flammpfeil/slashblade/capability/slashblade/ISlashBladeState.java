// Stand-in for the SlashBlade library (not the real SlashBlade): a blade's state.
package mods.flammpfeil.slashblade.capability.slashblade;

import java.util.List;
import java.util.Optional;

import mods.flammpfeil.slashblade.slasharts.SlashArts;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public interface ISlashBladeState {
    Optional<ResourceLocation> getModel();

    void setModel(ResourceLocation model);

    Optional<ResourceLocation> getTexture();

    void setTexture(ResourceLocation texture);

    String getTranslationKey();

    void setTranslationKey(String key);

    /** The locked-on entity's id, -1 for none. */
    int getTargetEntityId();

    void setTargetEntityId(int id);

    default Entity getTargetEntity(Level level) {
        return getTargetEntityId() < 0 ? null : level.m_6815_(getTargetEntityId());
    }

    int getColorCode();

    void setColorCode(int color);

    ResourceLocation getSlashArtsKey();

    void setSlashArtsKey(ResourceLocation key);

    SlashArts getSlashArts();

    List<ResourceLocation> getSpecialEffects();

    ResourceLocation getComboSeq();

    /** Sets the combo; its timeline starts again at tick 0. */
    void updateComboSeq(LivingEntity user, ResourceLocation combo);
}
