// Stand-in for Minecraft 1.21.1 with NeoForge 21.1: an entity in a level, with NeoForge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private static int nextId;

    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private boolean removed;

    protected Entity(Level level) { this.level = level; }

    public int getId() { return id; }

    public UUID getUUID() { return uuid; }

    public Level level() { return level; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * A zero-size box here; Minecraft sizes it by the entity's dimensions.
     */
    public AABB getBoundingBox() { return new AABB(x, y, z, x, y, z); }

    public boolean isAlive() { return !removed; }

    public boolean isRemoved() { return removed; }

    /**
     * Only sets a flag; Minecraft also drops the entity from its level.
     */
    public void discard() { removed = true; }

    public CompoundTag getPersistentData() { return persistentData; }
}
