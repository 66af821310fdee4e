/*
 * Moves adult server villagers between the mod's CUSTOMER profession and vanilla professions.
 * Nitwits always become customers and are flagged as originally nitwit. Jobless villagers become
 * customers only when no workstation with free space lies within 48 blocks. A customer that was
 * not a nitwit, is at level 1 or below and finds a free workstation is set back to NONE so that
 * vanilla job-seeking can take over. Every actual change rebuilds the brain and re-syncs the
 * Nirvana trades.
 */
package com.example.nirvanadealer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;

public final class CustomerProfessionManager {
    private static final String TAG_ORIGINAL_NITWIT = "nirvanadealer.customer_original_nitwit";
    /**
     * Set when switching to CUSTOMER raised XP from 0 to 1, so the reverse switch knows that XP
     * was not earned.
     */
    private static final String TAG_SYNTHETIC_XP_LOCK = "nirvanadealer.customer_synthetic_xp_lock";
    private static final int WORKSTATION_RADIUS = 48;

    private CustomerProfessionManager() {}

    public static void evaluate(Villager villager) {
        if (!(villager.level() instanceof ServerLevel level) || villager.isBaby()) {
            return;
        }

        VillagerProfession profession = villager.getVillagerData().getProfession();
        CompoundTag data = villager.getPersistentData();

        if (profession == VillagerProfession.NITWIT) {
            data.putBoolean(TAG_ORIGINAL_NITWIT, true);
            setProfession(villager, level, ModVillagerProfessions.CUSTOMER.get());
            return;
        }

        if (profession == VillagerProfession.NONE) {
            if (!hasFreeWorkstation(level, villager)) {
                data.putBoolean(TAG_ORIGINAL_NITWIT, false);
                setProfession(villager, level, ModVillagerProfessions.CUSTOMER.get());
            }
            return;
        }

        // A customer with the nitwit flag never leaves CUSTOMER; a missing flag reads as false.
        if (profession == ModVillagerProfessions.CUSTOMER.get()
                && !data.getBoolean(TAG_ORIGINAL_NITWIT)
                && villager.getVillagerData().getLevel() <= 1
                && hasFreeWorkstation(level, villager)) {
            // The XP bump is undone only if it was added here and the villager has gained nothing
            // since, so its XP is still 1 or less.
            if (data.getBoolean(TAG_SYNTHETIC_XP_LOCK) && villager.getVillagerXp() <= 1) {
                villager.setVillagerXp(0);
            }
            data.remove(TAG_SYNTHETIC_XP_LOCK);
            setProfession(villager, level, VillagerProfession.NONE);
        }
    }

    /**
     * Looks for any acquirable job site within 48 blocks that still has a free slot; workstations
     * already claimed do not count.
     */
    static boolean hasFreeWorkstation(ServerLevel level, Villager villager) {
        return level.getPoiManager().findAll(
                VillagerProfession.ALL_ACQUIRABLE_JOBS,
                pos -> true,
                villager.blockPosition(),
                WORKSTATION_RADIUS,
                PoiManager.Occupancy.HAS_SPACE).findAny().isPresent();
    }

    private static void setProfession(Villager villager, ServerLevel level, VillagerProfession profession) {
        // Returns early when the profession already matches, so repeated evaluation neither bumps
        // XP nor rebuilds the brain.
        if (villager.getVillagerData().getProfession() == profession) {
            return;
        }
        villager.setVillagerData(villager.getVillagerData().setProfession(profession));
        CompoundTag data = villager.getPersistentData();
        // A fresh customer with 0 XP is given 1 XP and the lock flag, so evaluate can later tell
        // this XP apart from XP earned by trading.
        if (profession == ModVillagerProfessions.CUSTOMER.get() && villager.getVillagerXp() == 0) {
            villager.setVillagerXp(1);
            data.putBoolean(TAG_SYNTHETIC_XP_LOCK, true);
        }
        // The brain is rebuilt so the villager's behaviours match the new profession before the
        // trades are resynced.
        villager.refreshBrain(level);
        VillagerTradeHandler.ensureNirvanaTrades(villager);
    }
}
