/*
 * Looks up and classifies items in the "nirvana" registry namespace. Trade code can work with
 * those items by path alone and treat them as absent when they are not registered.
 */
package com.example.nirvanadealer;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class NirvanaItemHelper {
    public static final String NAMESPACE = "nirvana";

    private NirvanaItemHelper() {}

    public static Optional<Item> findItem(String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(NAMESPACE, path);
        // Air is excluded, so an id that resolves to air counts as missing.
        return BuiltInRegistries.ITEM.getOptional(id)
                .filter(item -> item != Items.AIR);
    }

    public static boolean exists(String path) {
        return findItem(path).isPresent();
    }

    public static boolean isNirvana(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Matches on the namespace only, so any item registered under "nirvana" counts.
        return id != null && NAMESPACE.equals(id.getNamespace());
    }

    public static String path(ItemStack stack) {
        // Null, empty and non-nirvana stacks give "", while a stack of nirvana:hemp gives "hemp".
        if (!isNirvana(stack)) return "";
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return id == null ? "" : id.getPath();
    }
}
