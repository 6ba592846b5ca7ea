// Stand-in for Minecraft 1.20.1 (not the real game): a registry's key, or an entry's key within a registry.
package net.minecraft.resources;

import java.util.Comparator;

import net.minecraft.core.Registry;

/**
 * Minecraft interns keys, so equal keys are the same object; this stub makes a new key on each
 * call and compares keys by value.
 */
public class ResourceKey<T> implements Comparable<ResourceKey<?>> {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation location) {
        return new ResourceKey<>(ROOT, location);
    }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public ResourceLocation m_135782_() {
        return location;
    }

    @Override
    public int compareTo(ResourceKey<?> other) {
        return Comparator.comparing((ResourceKey<?> key) -> key.registry).thenComparing(key -> key.location).compare(this, other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceKey<?> key && registry.equals(key.registry) && location.equals(key.location);
    }

    @Override
    public int hashCode() {
        return 31 * registry.hashCode() + location.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
