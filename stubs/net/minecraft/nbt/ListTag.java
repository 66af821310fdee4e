// Stand-in for Minecraft 1.21.1: an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts tags of mixed types; Minecraft's ListTag refuses a second type.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public String getString(int index) {
        return get(index) instanceof StringTag tag ? tag.getAsString() : "";
    }

    @Override
    public byte getId() { return TAG_LIST; }
}
