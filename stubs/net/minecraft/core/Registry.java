// Stand-in for Minecraft 1.21.1: a registry mapping ids to values both ways.
package net.minecraft.core;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final BiMap<ResourceLocation, T> entries = HashBiMap.create();

    public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        // Adds with no frozen check; Minecraft rejects writes to a frozen registry.
        registry.entries.put(id, value);
        return value;
    }

    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(entries.get(id));
    }

    public ResourceLocation getKey(T value) {
        return entries.inverse().get(value);
    }
}
