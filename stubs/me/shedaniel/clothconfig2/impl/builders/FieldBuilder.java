// Stand-in for Cloth Config (not the real library): builds one entry.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

public class FieldBuilder<T extends Comparable<T>> {
    private final Component name;
    private final T value;
    private T min;
    private T max;
    private Consumer<T> saveConsumer = value -> { };

    public FieldBuilder(Component name, T value) {
        this.name = name;
        this.value = value;
    }

    public FieldBuilder<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(T max) {
        this.max = max;
        return this;
    }

    // The default feeds the reset button and the tooltip the hover text, which this stand-in does not draw.
    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public FieldBuilder<T> setTooltip(Component... tooltip) {
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(name, value, min, max, saveConsumer);
    }
}
