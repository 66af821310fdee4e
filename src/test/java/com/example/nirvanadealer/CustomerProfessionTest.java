/*
 * Checks when the mod makes a villager its customer profession and when it turns one back,
 * reacting to posted interaction events. Each test builds a fresh TestWorld and places villagers
 * and farmer workstations along x. It then interacts and reads the villager's profession,
 * experience and offers. A nitwit stays a customer once made one, but a jobless villager is a
 * customer only while no free workstation is within reach.
 */
package com.example.nirvanadealer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import org.junit.jupiter.api.Test;

class CustomerProfessionTest {
    @Test
    void aNitwitBecomesACustomerAndStaysOne() {
        TestWorld world = new TestWorld();
        Villager nitwit = world.villager(0, VillagerProfession.NITWIT, 1);
        world.interact(nitwit);
        assertEquals(ModVillagerProfessions.CUSTOMER.get(), nitwit.getVillagerData().getProfession());
        // As a level 1 customer, the nitwit holds exactly one Nirvana offer.
        assertEquals(1, TestWorld.nirvanaOffers(nitwit).size());

        // A free workstation 2 blocks away is well within reach, yet the nitwit keeps the customer
        // profession.
        world.workstation(2);
        world.interact(nitwit);
        assertEquals(ModVillagerProfessions.CUSTOMER.get(), nitwit.getVillagerData().getProfession());
    }

    @Test
    void aJoblessVillagerWithNoFreeWorkstationIsACustomerUntilOneAppears() {
        // Three ways of having no free workstation: none at all (setup 0), one at x = 2 whose
        // ticket is taken (setup 1), and one at x = 49, out of reach (setup 2).
        for (int setup = 0; setup < 3; setup++) {
            TestWorld world = new TestWorld();
            if (setup == 1) world.level.getPoiManager().take(world.workstation(2));
            if (setup == 2) world.workstation(49);
            Villager villager = world.villager(0, VillagerProfession.NONE, 1);
            world.interact(villager);
            assertEquals(ModVillagerProfessions.CUSTOMER.get(), villager.getVillagerData().getProfession());
            assertEquals(1, villager.getVillagerXp());

            // A free workstation at x = 48 is in reach, so 48 blocks counts and 49 does not; the
            // villager goes back to jobless, with XP 1 reset to 0 and no offers.
            world.workstation(48);
            world.interact(villager);
            assertEquals(VillagerProfession.NONE, villager.getVillagerData().getProfession());
            assertEquals(0, villager.getVillagerXp());
            assertTrue(villager.getOffers().isEmpty());
        }
    }

    /**
     * Neither a jobless villager with a free workstation in reach nor a baby nitwit is made a
     * customer, and neither gets any offer.
     */
    @Test
    void aJoblessVillagerWithAFreeWorkstationAndABabyAreLeftAlone() {
        TestWorld world = new TestWorld();
        world.workstation(48);
        Villager jobless = world.villager(0, VillagerProfession.NONE, 1);
        Villager baby = world.villager(0, VillagerProfession.NITWIT, 1);
        baby.setBaby(true);
        world.interact(jobless);
        world.interact(baby);
        assertEquals(VillagerProfession.NONE, jobless.getVillagerData().getProfession());
        assertEquals(VillagerProfession.NITWIT, baby.getVillagerData().getProfession());
        assertTrue(jobless.getOffers().isEmpty() && baby.getOffers().isEmpty());
    }
}
