// Stand-in for Cloth Config (not the real library): one entry, its value and its range.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class AbstractConfigListEntry<T extends Comparable<T>> {
    private final Component name;
    private final T min;
    private final T max;
    private final Consumer<T> saveConsumer;
    private T value;

    public AbstractConfigListEntry(Component name, T value, T min, T max, Consumer<T> saveConsumer) {
        this.name = name;
        this.value = value;
        this.min = min;
        this.max = max;
        this.saveConsumer = saveConsumer;
    }

    public Component getFieldName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    /** The player edits the entry. */
    public void setValue(T value) {
        this.value = value;
    }

    /** Within its range, when it has one. */
    public boolean isValid() {
        return (min == null || value.compareTo(min) >= 0) && (max == null || value.compareTo(max) <= 0);
    }

    public void save() {
        saveConsumer.accept(value);
    }
}
