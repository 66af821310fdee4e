// Stand-in for NeoForge 21.1: a reference to a registry entry that resolves once the entry is registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<? extends Registry<R>> registryKey;
    private final ResourceLocation id;

    DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    /**
     * Looks the entry up on every call and throws if absent; NeoForge binds and keeps the entry's
     * holder.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T get() { return (T) registry(registryKey).getOptional(id).orElseThrow(); }

    @SuppressWarnings("unchecked")
    static <R> Registry<R> registry(ResourceKey<? extends Registry<R>> key) {
        return (Registry<R>) BuiltInRegistries.REGISTRY.getOptional(key.location()).orElseThrow();
    }
}
