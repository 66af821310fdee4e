// Stand-in for Minecraft 1.21.1: an iron golem with its persistent anger and target.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Plain fields here; Minecraft's golem AI also updates these as it ticks.
 */
public class IronGolem extends Entity {
    private UUID persistentAngerTarget;
    private int remainingPersistentAngerTime;
    private Entity target;

    public IronGolem(Level level) { super(level); }

    public UUID getPersistentAngerTarget() { return persistentAngerTarget; }

    public void setPersistentAngerTarget(UUID target) { persistentAngerTarget = target; }

    public int getRemainingPersistentAngerTime() { return remainingPersistentAngerTime; }

    public void setRemainingPersistentAngerTime(int time) { remainingPersistentAngerTime = time; }

    public Entity getTarget() { return target; }

    public void setTarget(Entity target) { this.target = target; }
}
