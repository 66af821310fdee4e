// Stand-in for Minecraft 1.21.1: an NBT value and its type ids.
package net.minecraft.nbt;

public interface Tag {
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    byte getId();
}
