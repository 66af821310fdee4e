// Stand-in for Minecraft 1.21.1: the keys of the registries the mod names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;

/**
 * Holds only two keys; Minecraft's Registries has one per registry.
 */
public final class Registries {
    public static final ResourceKey<Registry<Item>> ITEM =
            ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("item"));
    public static final ResourceKey<Registry<VillagerProfession>> VILLAGER_PROFESSION =
            ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("villager_profession"));

    private Registries() {}
}
