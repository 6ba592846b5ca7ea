/*
 * Builds the Cloth Config screen that edits YoneConfig values in game, opened through the factory
 * registered in ClientSetupHandler. create reads each value once with get() to seed its field and
 * groups the fields into general, damage and voice categories. Each field's save consumer points
 * at the matching set method. On save, the entries write their values and then YoneConfig::save
 * runs. Each numeric field carries its own min, max and reset default as literals in this file.
 */
package com.example.slashbladeyone.client;

import com.example.slashbladeyone.YoneConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Holds no state; every call to create builds a new Screen, so reopening the menu rereads the
 * current config values.
 */
public class YoneConfigScreen {

    /**
     * parent goes to setParentScreen, so closing this screen returns to whichever screen the
     * ClientSetupHandler factory passed in.
     */
    public static Screen create(Screen parent) {
        // Cloth Config runs the saving runnable after the entries' save consumers have stored
        // their values, so YoneConfig::save sees the edits.
        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(Component.m_237115_("slashbladeyone.config.title"))
            .setSavingRunnable(YoneConfig::save);

        // The same entryBuilder is reused for fields in all three categories below.
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // The order of the getOrCreateCategory and addEntry calls decides the order in which
        // categories and settings appear.
        ConfigCategory general = builder.getOrCreateCategory(
            Component.m_237115_("slashbladeyone.config.category.general"));

        // Each field is seeded with the value YoneConfig holds when create runs; a change made
        // elsewhere while this screen is open is not picked up, and saving writes the screen's
        // value back over it.
        general.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.dash_speed"),
                YoneConfig.DASH_SPEED.get())
            .setMin(0.1).setMax(10.0).setDefaultValue(1.0)
            .setTooltip(Component.m_237115_("slashbladeyone.config.dash_speed.tooltip"))
            .setSaveConsumer(YoneConfig.DASH_SPEED::set)
            .build());

        // setMin and setMax bound the values the field accepts, 0.1 to 5.0 here, and
        // setDefaultValue is what the field's reset restores. These are literals, so a different
        // default in YoneConfig does not change them.
        general.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.dash_duration"),
                YoneConfig.DASH_DURATION.get())
            .setMin(0.1).setMax(5.0).setDefaultValue(1.0)
            .setTooltip(Component.m_237115_("slashbladeyone.config.dash_duration.tooltip"))
            .setSaveConsumer(YoneConfig.DASH_DURATION::set)
            .build());

        // The minimum of 1.0 is ten times the 0.1 used by the other two dash fields, so this value
        // cannot go below one in the screen.
        general.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.dash_max_distance"),
                YoneConfig.DASH_MAX_DISTANCE.get())
            .setMin(1.0).setMax(20.0).setDefaultValue(5.0)
            .setTooltip(Component.m_237115_("slashbladeyone.config.dash_max_distance.tooltip"))
            .setSaveConsumer(YoneConfig.DASH_MAX_DISTANCE::set)
            .build());

        // startIntField takes whole numbers only; zero is within range, since the minimum is 0.
        general.addEntry(entryBuilder.startIntField(
                Component.m_237115_("slashbladeyone.config.wind_shadow_cooldown"),
                YoneConfig.WIND_SHADOW_COOLDOWN.get())
            .setMin(0).setMax(60).setDefaultValue(5)
            .setTooltip(Component.m_237115_("slashbladeyone.config.wind_shadow_cooldown.tooltip"))
            .setSaveConsumer(YoneConfig.WIND_SHADOW_COOLDOWN::set)
            .build());

        general.addEntry(entryBuilder.startIntField(
                Component.m_237115_("slashbladeyone.config.fire_slash_cooldown"),
                YoneConfig.FIRE_SLASH_COOLDOWN.get())
            .setMin(0).setMax(60).setDefaultValue(5)
            .setTooltip(Component.m_237115_("slashbladeyone.config.fire_slash_cooldown.tooltip"))
            .setSaveConsumer(YoneConfig.FIRE_SLASH_COOLDOWN::set)
            .build());

        // Its bounds and default, 120 and 10, are twice the 60 and 5 used by the other two
        // cooldowns.
        general.addEntry(entryBuilder.startIntField(
                Component.m_237115_("slashbladeyone.config.yin_yang_cooldown"),
                YoneConfig.YIN_YANG_COOLDOWN.get())
            .setMin(0).setMax(120).setDefaultValue(10)
            .setTooltip(Component.m_237115_("slashbladeyone.config.yin_yang_cooldown.tooltip"))
            .setSaveConsumer(YoneConfig.YIN_YANG_COOLDOWN::set)
            .build());

        // Toggles set only a default and tooltip, because a boolean needs no range.
        general.addEntry(entryBuilder.startBooleanToggle(
                Component.m_237115_("slashbladeyone.config.all_blades"),
                YoneConfig.PERFECT_RELEASE_ALL_BLADES.get())
            .setDefaultValue(false)
            .setTooltip(Component.m_237115_("slashbladeyone.config.all_blades.tooltip"))
            .setSaveConsumer(YoneConfig.PERFECT_RELEASE_ALL_BLADES::set)
            .build());

        // Every multiplier in this category has a minimum of 0.0, so an entry can be saved as
        // zero, and the three multiplier fields cap at 10.0.
        ConfigCategory damage = builder.getOrCreateCategory(
            Component.m_237115_("slashbladeyone.config.category.damage"));

        damage.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.wind_shadow_damage_mult"),
                YoneConfig.WIND_SHADOW_DAMAGE_MULT.get())
            .setMin(0.0).setMax(10.0).setDefaultValue(1.0)
            .setTooltip(Component.m_237115_("slashbladeyone.config.wind_shadow_damage_mult.tooltip"))
            .setSaveConsumer(YoneConfig.WIND_SHADOW_DAMAGE_MULT::set)
            .build());

        // The three fire slash fields share the range 0.0 to 1.0, and their defaults 0.075, 0.1
        // and 0.04 all lie inside it.
        damage.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.fire_slash_pct"),
                YoneConfig.FIRE_SLASH_PCT.get())
            .setMin(0.0).setMax(1.0).setDefaultValue(0.075)
            .setTooltip(Component.m_237115_("slashbladeyone.config.fire_slash_pct.tooltip"))
            .setSaveConsumer(YoneConfig.FIRE_SLASH_PCT::set)
            .build());

        damage.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.fire_slash_crit_reduction"),
                YoneConfig.FIRE_SLASH_CRIT_REDUCTION.get())
            .setMin(0.0).setMax(1.0).setDefaultValue(0.1)
            .setTooltip(Component.m_237115_("slashbladeyone.config.fire_slash_crit_reduction.tooltip"))
            .setSaveConsumer(YoneConfig.FIRE_SLASH_CRIT_REDUCTION::set)
            .build());

        damage.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.fire_slash_overflow_per_pct"),
                YoneConfig.FIRE_SLASH_OVERFLOW_PER_PCT.get())
            .setMin(0.0).setMax(1.0).setDefaultValue(0.04)
            .setTooltip(Component.m_237115_("slashbladeyone.config.fire_slash_overflow_per_pct.tooltip"))
            .setSaveConsumer(YoneConfig.FIRE_SLASH_OVERFLOW_PER_PCT::set)
            .build());

        damage.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.yin_yang_damage_mult"),
                YoneConfig.YIN_YANG_DAMAGE_MULT.get())
            .setMin(0.0).setMax(10.0).setDefaultValue(2.0)
            .setTooltip(Component.m_237115_("slashbladeyone.config.yin_yang_damage_mult.tooltip"))
            .setSaveConsumer(YoneConfig.YIN_YANG_DAMAGE_MULT::set)
            .build());

        damage.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.passive_damage_mult"),
                YoneConfig.PASSIVE_DAMAGE_MULT.get())
            .setMin(0.0).setMax(10.0).setDefaultValue(1.5)
            .setTooltip(Component.m_237115_("slashbladeyone.config.passive_damage_mult.tooltip"))
            .setSaveConsumer(YoneConfig.PASSIVE_DAMAGE_MULT::set)
            .build());

        // No voice entry sets a tooltip, so only its label is shown.
        ConfigCategory voice = builder.getOrCreateCategory(
            Component.m_237115_("slashbladeyone.config.category.voice"));

        // Like the blade toggle in the general category, this defaults to false.
        voice.addEntry(entryBuilder.startBooleanToggle(
                Component.m_237115_("slashbladeyone.config.voice_enabled"),
                YoneConfig.VOICE_ENABLED.get())
            .setDefaultValue(false)
            .setSaveConsumer(YoneConfig.VOICE_ENABLED::set)
            .build());

        // The voice volume and the chance fields below are bounded 0.0 to 1.0, while the per-skill
        // volume fields from voice_wind_shadow_volume onward allow up to 5.0.
        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_volume"),
                YoneConfig.VOICE_VOLUME.get())
            .setMin(0.0).setMax(1.0).setDefaultValue(0.8)
            .setSaveConsumer(YoneConfig.VOICE_VOLUME::set)
            .build());

        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_wind_shadow_chance"),
                YoneConfig.VOICE_WIND_SHADOW_CHANCE.get())
            .setMin(0.0).setMax(1.0).setDefaultValue(0.3)
            .setSaveConsumer(YoneConfig.VOICE_WIND_SHADOW_CHANCE::set)
            .build());

        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_fire_slash_chance"),
                YoneConfig.VOICE_FIRE_SLASH_CHANCE.get())
            .setMin(0.0).setMax(1.0).setDefaultValue(0.3)
            .setSaveConsumer(YoneConfig.VOICE_FIRE_SLASH_CHANCE::set)
            .build());

        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_yin_yang_chance"),
                YoneConfig.VOICE_YIN_YANG_CHANCE.get())
            .setMin(0.0).setMax(1.0).setDefaultValue(0.3)
            .setSaveConsumer(YoneConfig.VOICE_YIN_YANG_CHANCE::set)
            .build());

        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_attack_chance"),
                YoneConfig.VOICE_ATTACK_CHANCE.get())
            .setMin(0.0).setMax(1.0).setDefaultValue(0.8)
            .setSaveConsumer(YoneConfig.VOICE_ATTACK_CHANCE::set)
            .build());

        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_move_chance"),
                YoneConfig.VOICE_MOVE_CHANCE.get())
            .setMin(0.0).setMax(1.0).setDefaultValue(0.1)
            .setSaveConsumer(YoneConfig.VOICE_MOVE_CHANCE::set)
            .build());

        // The default of 1.0 sits at the top of the allowed range.
        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_death_chance"),
                YoneConfig.VOICE_DEATH_CHANCE.get())
            .setMin(0.0).setMax(1.0).setDefaultValue(1.0)
            .setSaveConsumer(YoneConfig.VOICE_DEATH_CHANCE::set)
            .build());

        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_wind_shadow_volume"),
                YoneConfig.VOICE_WIND_SHADOW_VOLUME.get())
            .setMin(0.0).setMax(5.0).setDefaultValue(2.0)
            .setSaveConsumer(YoneConfig.VOICE_WIND_SHADOW_VOLUME::set)
            .build());

        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_fire_slash_volume"),
                YoneConfig.VOICE_FIRE_SLASH_VOLUME.get())
            .setMin(0.0).setMax(5.0).setDefaultValue(2.0)
            .setSaveConsumer(YoneConfig.VOICE_FIRE_SLASH_VOLUME::set)
            .build());

        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_yin_yang_volume"),
                YoneConfig.VOICE_YIN_YANG_VOLUME.get())
            .setMin(0.0).setMax(5.0).setDefaultValue(2.0)
            .setSaveConsumer(YoneConfig.VOICE_YIN_YANG_VOLUME::set)
            .build());

        // Move volume is the only per-skill volume whose default is 1.5 rather than 2.0.
        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_move_volume"),
                YoneConfig.VOICE_MOVE_VOLUME.get())
            .setMin(0.0).setMax(5.0).setDefaultValue(1.5)
            .setSaveConsumer(YoneConfig.VOICE_MOVE_VOLUME::set)
            .build());

        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_death_volume"),
                YoneConfig.VOICE_DEATH_VOLUME.get())
            .setMin(0.0).setMax(5.0).setDefaultValue(2.0)
            .setSaveConsumer(YoneConfig.VOICE_DEATH_VOLUME::set)
            .build());

        voice.addEntry(entryBuilder.startDoubleField(
                Component.m_237115_("slashbladeyone.config.voice_dual_wield_volume"),
                YoneConfig.VOICE_DUAL_WIELD_VOLUME.get())
            .setMin(0.0).setMax(5.0).setDefaultValue(2.0)
            .setSaveConsumer(YoneConfig.VOICE_DUAL_WIELD_VOLUME::set)
            .build());

        // build() turns the configured categories into the returned Screen; nothing is written
        // until the player saves inside it.
        return builder.build();
    }
}
