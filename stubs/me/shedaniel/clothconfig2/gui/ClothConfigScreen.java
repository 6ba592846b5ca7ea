// Stand-in for Cloth Config (not the real library): the built config screen and its Save button.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Component title, Screen parent, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public Screen getParent() {
        return parent;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /** Refused (false) while any entry is out of range; else each entry saves, then the saving runnable runs. */
    public boolean saveAll() {
        List<AbstractConfigListEntry<?>> entries = categories.stream().flatMap(category -> category.getEntries().stream()).toList();
        if (!entries.stream().allMatch(AbstractConfigListEntry::isValid)) return false;
        entries.forEach(AbstractConfigListEntry::save);
        savingRunnable.run();
        return true;
    }
}
