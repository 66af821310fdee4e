// Stand-in for Minecraft 1.21.1: the built-in registries, themselves registered by key.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;

/**
 * Holds only two registries, unlike Minecraft's full set.
 */
public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>();
    public static final Registry<Item> ITEM =
            Registry.register(REGISTRY, Registries.ITEM.location(), new Registry<>());
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION =
            Registry.register(REGISTRY, Registries.VILLAGER_PROFESSION.location(), new Registry<>());

    private BuiltInRegistries() {}
}
