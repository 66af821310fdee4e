// Stand-in for Minecraft 1.21.1: an NBT compound; a missing or mistyped key reads 0, "", false or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Tag value) { values.put(key, value); }

    public void putBoolean(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putLong(String key, long value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, StringTag.valueOf(value)); }

    public boolean getBoolean(String key) { return values.get(key) instanceof Number n && n.byteValue() != 0; }

    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public long getLong(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }

    public String getString(String key) { return values.get(key) instanceof StringTag s ? s.getAsString() : ""; }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag getList(String key, int type) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == type)
                ? list : new ListTag();
    }

    /**
     * Values stored by putInt, putLong or putBoolean are not Tags here, so this is false for them;
     * in Minecraft their numeric tags match their type ids.
     */
    public boolean contains(String key, int type) {
        return values.get(key) instanceof Tag tag && tag.getId() == type;
    }

    public void remove(String key) { values.remove(key); }

    @Override
    public byte getId() { return TAG_COMPOUND; }
}
