// Stand-in for Minecraft 1.21.1: an NBT string.
package net.minecraft.nbt;

public final class StringTag implements Tag {
    private final String data;

    private StringTag(String data) { this.data = data; }

    /**
     * Accepts null, unlike Minecraft's StringTag, which rejects a null string.
     */
    public static StringTag valueOf(String data) { return new StringTag(data); }

    public String getAsString() { return data; }

    @Override
    public byte getId() { return TAG_STRING; }
}
