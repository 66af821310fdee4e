// Stand-in for Minecraft 1.21.1: a block type (named by VillagerProfession's secondary POIs).
package net.minecraft.world.level.block;

public class Block {}
