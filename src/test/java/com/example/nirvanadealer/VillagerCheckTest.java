/*
 * Checks the mod's periodic villager check, driven by level ticks. It runs once in 200 ticks and
 * is skipped while a player trades with the villager. The villager stays jobless through 200 ticks
 * of trading, becomes a customer soon after trading stops, then reverts to jobless on exactly the
 * 200th tick after a workstation appears.
 */
package com.example.nirvanadealer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import org.junit.jupiter.api.Test;

class VillagerCheckTest {
    private static void tick(TestWorld world, int ticks) {
        for (int i = 0; i < ticks; i++) world.level.tick();
    }

    @Test
    void aVillagersTickRunsTheCheckOnceIn200TicksAndNotWhileTrading() {
        TestWorld world = new TestWorld();
        Villager villager = world.villager(0, VillagerProfession.NONE, 1);
        villager.setTradingPlayer(world.player);
        tick(world, 200);
        assertEquals(VillagerProfession.NONE, villager.getVillagerData().getProfession());

        villager.setTradingPlayer(null);
        // The loop stops right after the tick that made the change, so the 199 + 1 ticks below
        // count from that check.
        for (int i = 0; i < 200 && villager.getVillagerData().getProfession() == VillagerProfession.NONE; i++) {
            world.level.tick();
        }
        assertEquals(ModVillagerProfessions.CUSTOMER.get(), villager.getVillagerData().getProfession());
        world.workstation(2);
        tick(world, 199);
        assertEquals(ModVillagerProfessions.CUSTOMER.get(), villager.getVillagerData().getProfession());
        tick(world, 1);
        assertEquals(VillagerProfession.NONE, villager.getVillagerData().getProfession());
    }
}
