/*
 * Keeps customer professions and Nirvana offers current from two triggers: a throttled check in
 * each adult server villager's tick, and each player interaction with a villager. Both triggers
 * evaluate the profession before syncing trades.
 */
package com.example.nirvanadealer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber(modid = NirvanaDealerMod.MOD_ID)
public final class VillagerLifecycleHandler {
    private VillagerLifecycleHandler() {}

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof Villager villager)
                || !(villager.level() instanceof ServerLevel level)
                || villager.isBaby()) return;
        // Adding the entity id staggers the villagers, so each runs once every 200 ticks on its
        // own phase; for example, id 5 runs when game time mod 200 is 195.
        if (Math.floorMod(level.getGameTime() + villager.getId(), 200L) != 0L) return;
        // Skipped while a player trades with the villager, so its offers are not changed
        // mid-trade.
        if (villager.isTrading()) return;

        // Update the customer profession first so the offers match the villager's current profession.
        CustomerProfessionManager.evaluate(villager);
        VillagerTradeHandler.ensureNirvanaTrades(villager);
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // The interact event fires on both sides, and only the server changes professions or
        // offers.
        if (!(event.getLevel() instanceof ServerLevel)) return;
        if (!(event.getTarget() instanceof Villager villager) || villager.isBaby()) return;

        CustomerProfessionManager.evaluate(villager);
        VillagerTradeHandler.ensureNirvanaTrades(villager);
    }
}
