// Stand-in for the SlashBlade library (not the real SlashBlade): the state every blade stack carries.
package mods.flammpfeil.slashblade.capability.slashblade;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mods.flammpfeil.slashblade.SlashBlade;
import mods.flammpfeil.slashblade.slasharts.SlashArts;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class SlashBladeState implements ISlashBladeState {
    private static final SlashArts NO_ARTS = new SlashArts(user -> SlashBlade.prefix("none"));
    private ResourceLocation model;
    private ResourceLocation texture;
    private String translationKey = "item.slashblade.slashblade";
    private int targetEntityId = -1;
    private int colorCode = 0x3333FF;
    private ResourceLocation slashArtsKey = SlashBlade.prefix("none");
    private final List<ResourceLocation> specialEffects = new ArrayList<>();
    private ResourceLocation comboSeq = SlashBlade.prefix("none");
    private int comboElapsed;

    @Override
    public Optional<ResourceLocation> getModel() {
        return Optional.ofNullable(model);
    }

    @Override
    public void setModel(ResourceLocation model) {
        this.model = model;
    }

    @Override
    public Optional<ResourceLocation> getTexture() {
        return Optional.ofNullable(texture);
    }

    @Override
    public void setTexture(ResourceLocation texture) {
        this.texture = texture;
    }

    @Override
    public String getTranslationKey() {
        return translationKey;
    }

    @Override
    public void setTranslationKey(String key) {
        this.translationKey = key;
    }

    @Override
    public int getTargetEntityId() {
        return targetEntityId;
    }

    @Override
    public void setTargetEntityId(int id) {
        this.targetEntityId = id;
    }

    @Override
    public int getColorCode() {
        return colorCode;
    }

    @Override
    public void setColorCode(int color) {
        this.colorCode = color;
    }

    @Override
    public ResourceLocation getSlashArtsKey() {
        return slashArtsKey;
    }

    @Override
    public void setSlashArtsKey(ResourceLocation key) {
        this.slashArtsKey = key;
    }

    /** The registered slash art under the blade's key; an unknown key gives an art without a combo. */
    @Override
    public SlashArts getSlashArts() {
        SlashArts arts = Registry.of(SlashArts.REGISTRY_KEY).get(slashArtsKey);
        return arts != null ? arts : NO_ARTS;
    }

    @Override
    public List<ResourceLocation> getSpecialEffects() {
        return specialEffects;
    }

    @Override
    public ResourceLocation getComboSeq() {
        return comboSeq;
    }

    @Override
    public void updateComboSeq(LivingEntity user, ResourceLocation combo) {
        // The user argument goes unused here; SlashBlade's state uses it to record the action's
        // game time, while this stub restarts its own tick counter instead.
        comboSeq = combo;
        comboElapsed = 0;
    }

    public void nextComboTick() {
        comboElapsed++;
    }

    /** Blade ticks since the combo was set. */
    public int getComboElapsed() {
        return comboElapsed;
    }
}
