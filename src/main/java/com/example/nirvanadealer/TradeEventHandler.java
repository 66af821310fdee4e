/*
 * Handles completed villager trades on the server. When the traded offer matches one of the
 * villager's tracked Nirvana keys, the use is recorded and, if enabled in config, nearby golems
 * turn on the player. Trades are re-synced after every villager trade, tracked or not.
 */
package com.example.nirvanadealer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent;

@EventBusSubscriber(modid = NirvanaDealerMod.MOD_ID)
public final class TradeEventHandler {
    private TradeEventHandler() {}

    @SubscribeEvent
    public static void onTrade(TradeWithVillagerEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(event.getAbstractVillager() instanceof Villager villager)) return;

        MerchantOffer offer = event.getMerchantOffer();
        // Checked before ensureNirvanaTrades, which can remove tracked offers and clear their keys
        // after a day or profession change.
        boolean trackedNirvanaTrade = VillagerTradeHandler.isTrackedNirvanaOffer(villager, offer);
        if (trackedNirvanaTrade) {
            VillagerTradeHandler.recordCompletedTrade(villager, offer);
        }
        VillagerTradeHandler.ensureNirvanaTrades(villager);

        if (trackedNirvanaTrade && Config.GOLEM_REACTION.get()) {
            GolemReactionHandler.angerNearbyGolems(player);
        }
    }
}
