// Stand-in for Minecraft 1.20.1 (not the real game): a registry of entries by key, in registration order.
package net.minecraft.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Minecraft's Registry is an interface; here it is a plain class, and of creates an empty registry
 * for each key on first lookup.
 */
public class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> GAME_REGISTRIES = new HashMap<>();
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Host side: the game's registry under that key. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) GAME_REGISTRIES.computeIfAbsent(key, k -> new Registry<>(key));
    }

    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        return Collections.unmodifiableMap(entries).entrySet();
    }

    public T get(ResourceLocation id) {
        return entries.get(ResourceKey.m_135785_(key, id));
    }

    public void register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(ResourceKey.m_135785_(key, id), value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
    }
}
