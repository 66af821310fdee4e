// Stand-in for Minecraft 1.21.1: an item type, known by its id in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

public class Item {}
