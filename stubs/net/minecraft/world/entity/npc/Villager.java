// Stand-in for Minecraft 1.21.1: a villager with its profession, level and xp.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    /**
     * Unlike Minecraft's VillagerData, this stub's data has no villager type.
     */
    private VillagerData villagerData = new VillagerData(VillagerProfession.NONE, 1);
    private int villagerXp;

    public Villager(Level level) { super(level); }

    public VillagerData getVillagerData() { return villagerData; }

    public void setVillagerData(VillagerData data) { villagerData = data; }

    public int getVillagerXp() { return villagerXp; }

    public void setVillagerXp(int xp) { villagerXp = xp; }

    /**
     * Empty in this stub; Minecraft rebuilds the villager's AI brain.
     */
    public void refreshBrain(ServerLevel level) {}
}
