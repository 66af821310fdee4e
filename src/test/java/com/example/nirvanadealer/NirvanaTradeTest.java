/*
 * Checks what follows a Nirvana trade. Use counts survive a rebuild of the offers, reset on a new
 * day, and iron golems near the trading player turn on that player. Trades go through
 * TestWorld.trade, which counts the use before posting the event. remake makes the mod drop and
 * rebuild its offers by switching NORMAL_VILLAGER_TRADES off and then on between two interactions.
 */
package com.example.nirvanadealer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.trading.MerchantOffer;
import org.junit.jupiter.api.Test;

class NirvanaTradeTest {
    @Test
    void aTradesUsesAreRecordedUntilTheOfferIsOutOfStockOrRestocked() {
        TestWorld world = new TestWorld();
        Villager farmer = world.villager(0, VillagerProfession.FARMER, 1);
        world.interact(farmer);
        MerchantOffer offer = farmer.getOffers().get(0);
        // After one trade, the rebuilt offer is a new object yet still shows 1 use, so the count
        // outlives the offer object.
        world.trade(farmer, offer);
        MerchantOffer remade = remake(world, farmer);
        assertNotSame(offer, remade);
        assertEquals(1, remade.getUses());

        // Starting from 1 use, the loop adds getMaxUses - 1 trades; with a max of 12 that is 11
        // more, leaving the offer sold out.
        for (int i = 1; i < remade.getMaxUses(); i++) world.trade(farmer, remade);
        MerchantOffer soldOut = remake(world, farmer);
        assertTrue(soldOut.isOutOfStock());
        // After the uses are reset directly, an interaction leaves them at 0, so the mod does not
        // undo a restock from its recorded count.
        soldOut.resetUses();
        world.interact(farmer);
        assertEquals(0, soldOut.getUses());

        world.trade(farmer, soldOut);
        assertEquals(1, soldOut.getUses());
        // Moving day time to 24000 starts day 1, and the offers come back with no uses.
        world.level.setDayTime(24_000L);
        world.interact(farmer);
        assertEquals(0, farmer.getOffers().get(0).getUses());
    }

    private static MerchantOffer remake(TestWorld world, Villager farmer) {
        // Turns trades off and on again around two interactions, so the mod removes and then
        // re-adds its offers.
        Config.NORMAL_VILLAGER_TRADES.set(false);
        world.interact(farmer);
        Config.NORMAL_VILLAGER_TRADES.set(true);
        world.interact(farmer);
        return farmer.getOffers().get(0);
    }

    @Test
    void aNirvanaTradeAngersTheGolemsNearThePlayer() {
        TestWorld world = new TestWorld();
        Villager farmer = world.villager(0, VillagerProfession.FARMER, 1);
        // Golems sit at 32 and 33 blocks from the player at x = 0, so the reach includes 32 and
        // excludes 33. The discarded golem at 5 must be skipped.
        IronGolem near = HostExample.spawn(world.level, new IronGolem(world.level), 32);
        IronGolem far = HostExample.spawn(world.level, new IronGolem(world.level), 33);
        IronGolem removed = HostExample.spawn(world.level, new IronGolem(world.level), 5);
        removed.discard();
        world.interact(farmer);
        world.trade(farmer, farmer.getOffers().get(0));
        assertEquals(world.player.getUUID(), near.getPersistentAngerTarget());
        // The near golem gets the anger target, the configured anger duration and the player as
        // its direct target.
        assertEquals(Config.GOLEM_ANGER_DURATION_TICKS.get(), near.getRemainingPersistentAngerTime());
        assertSame(world.player, near.getTarget());
        assertNull(far.getPersistentAngerTarget());
        assertNull(removed.getPersistentAngerTarget());
    }

    @Test
    void noGolemIsAngeredByAnotherTradeOrWithTheReactionOff() {
        TestWorld world = new TestWorld();
        Villager farmer = world.villager(0, VillagerProfession.FARMER, 1);
        IronGolem golem = HostExample.spawn(world.level, new IronGolem(world.level), 5);
        MerchantOffer own = TestWorld.vanillaOffer();
        farmer.getOffers().add(own);
        world.interact(farmer);
        // Trading the villager's own offer must not anger the golem.
        world.trade(farmer, own);
        Config.GOLEM_REACTION.set(false);
        try {
            // Index 1 is the Nirvana offer, because the own offer was added before the
            // interaction; with the reaction off, it angers nothing either.
            world.trade(farmer, farmer.getOffers().get(1));
        } finally {
            Config.GOLEM_REACTION.set(true);
        }
        assertNull(golem.getPersistentAngerTarget());
        assertNull(golem.getTarget());
    }
}
