// Stand-in for Minecraft 1.21.1: a count of one item.
package net.minecraft.world.item;

public final class ItemStack {
    private final Item item;
    /**
     * Count is fixed; Minecraft's stacks can change.
     */
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }

    public int getCount() { return count; }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }

    public boolean is(Item other) { return item == other; }
}
