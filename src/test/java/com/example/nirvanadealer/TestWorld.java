/*
 * Gives each test a fresh level on the shared host, with the player at x = 0. Positions given to
 * villager and workstation are therefore distances from the player along x. interact and trade
 * post the same events the game does, and vanillaOffer and nirvanaOffers build and read offers for
 * assertions.
 */
package com.example.nirvanadealer;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** A level with a player at x = 0, on the host that HostExample starts. */
final class TestWorld {
    /**
     * Each TestWorld has its own level, while the event bus, the mod and Config are shared by all
     * tests.
     */
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player;

    TestWorld() {
        // Must run before the player spawns and before any event is posted, so the handlers are
        // registered first.
        HostExample.startHost();
        player = HostExample.spawn(level, new ServerPlayer(level), 0);
    }

    Villager villager(double x, VillagerProfession profession, int villagerLevel) {
        return HostExample.villager(level, x, profession, villagerLevel);
    }

    /**
     * Adds a farmer job site that stays free until its position is passed to take; the position is
     * returned for that call.
     */
    BlockPos workstation(int x) {
        BlockPos pos = new BlockPos(x, 64, 0);
        level.getPoiManager().add(pos, PoiType.FARMER);
        return pos;
    }

    void interact(Villager villager) {
        // Posts the player's entity interaction, which is what makes the mod recheck the villager
        // on demand in these tests.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, villager));
    }

    void trade(Villager villager, MerchantOffer offer) {
        HostExample.trade(player, villager, offer);
    }

    /** An offer that is not the mod's: 20 of an item of no mod for an emerald. */
    static MerchantOffer vanillaOffer() {
        // The bare new Item is not registered under the Nirvana namespace, so isNirvana rejects
        // this offer and nirvanaOffers skips it.
        return new MerchantOffer(new ItemCost(new Item(), 20), new ItemStack(Items.EMERALD, 1), 16, 2, 0.05F);
    }

    /** The villager's Nirvana offers as trade keys without the level: "path:input:emeralds:maxUses:xp". */
    static List<String> nirvanaOffers(Villager villager) {
        // Keeps only offers whose first cost is a Nirvana item; "hemp_seeds:16:1:8:2" means 16
        // seeds for 1 emerald, 8 max uses, 2 xp.
        return villager.getOffers().stream().filter(offer -> NirvanaItemHelper.isNirvana(offer.getBaseCostA()))
                .map(offer -> {
                    ItemStack cost = offer.getBaseCostA();
                    return NirvanaItemHelper.path(cost) + ":" + cost.getCount() + ":" + offer.getResult().getCount()
                            + ":" + offer.getMaxUses() + ":" + offer.getXp();
                }).toList();
    }
}
