/*
 * Checks the Nirvana offers the mod adds beside a villager's own: how many there are per level,
 * which ones, how long they last, and how older saved data is cleared. The expected offers come
 * from the core TradeRotation and TradeCatalog, fed the same UUID, profession id, day and level.
 * Each test therefore compares the mod's result with what those classes produce. Offers are
 * compared in the trade-key form that TestWorld.nirvanaOffers builds.
 */
package com.example.nirvanadealer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.nirvanadealer.core.TradeCatalog;
import com.example.nirvanadealer.core.TradeRotation;

import java.util.List;
import java.util.Set;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import org.junit.jupiter.api.Test;

class NirvanaOffersTest {
    /**
     * Holds the same four paths HostExample registers, so availablePoolFor sees the same installed
     * items as the running mod.
     */
    private static final Set<String> INSTALLED = Set.of("hemp", "hemp_seeds", "weed", "joint");

    /**
     * Builds an offer of count Nirvana items for one emerald, with 12 max uses and 1 xp;
     * orElseThrow fails the test if the path is not registered.
     */
    private static MerchantOffer offer(String nirvanaPath, int count) {
        return new MerchantOffer(new ItemCost(NirvanaItemHelper.findItem(nirvanaPath).orElseThrow(), count),
                new ItemStack(Items.EMERALD, 1), 12, 1, 0.05F);
    }

    /**
     * Gives the expected keys for a farmer on a given day and level. It cuts each key after its
     * last ':' so the keys match the form of TestWorld.nirvanaOffers.
     */
    private static List<String> rolled(Villager villager, long day, int villagerLevel) {
        return TradeRotation.selectInitial(villager.getUUID(), "minecraft:farmer", day, villagerLevel,
                        TradeCatalog.availablePoolFor("minecraft:farmer", villagerLevel, INSTALLED)).stream()
                .map(key -> key.substring(0, key.lastIndexOf(':'))).toList();
    }

    @Test
    void aVillagerGetsOneOfferALevelFromItsPoolBesideItsOwn() {
        TestWorld world = new TestWorld();
        // A level 5 farmer on day 0 is expected to get exactly the four keys that rolled yields,
        // with its own offer kept alongside them.
        Villager farmer = world.villager(0, VillagerProfession.FARMER, 5);
        MerchantOffer own = TestWorld.vanillaOffer();
        farmer.getOffers().add(own);
        world.interact(farmer);
        assertEquals(rolled(farmer, 0, 5), TestWorld.nirvanaOffers(farmer));
        assertEquals(4, TestWorld.nirvanaOffers(farmer).size());
        assertTrue(farmer.getOffers().contains(own));
    }

    @Test
    void offersStayForTheDayGrowWithTheLevelAndRollOnANewDay() {
        TestWorld world = new TestWorld();
        Villager farmer = world.villager(0, VillagerProfession.FARMER, 1);
        world.interact(farmer);
        List<String> first = TestWorld.nirvanaOffers(farmer);
        // A second interaction on the same day must not reroll the offers.
        world.interact(farmer);
        assertEquals(first, TestWorld.nirvanaOffers(farmer));

        // After raising the level to 2 there are two offers, and the first one is kept rather than
        // rerolled.
        farmer.setVillagerData(new VillagerData(VillagerProfession.FARMER, 2));
        world.interact(farmer);
        List<String> grown = TestWorld.nirvanaOffers(farmer);
        assertEquals(2, grown.size());
        assertTrue(grown.containsAll(first));

        // Searches for the first day whose roll differs from the current offers, so the reroll
        // check cannot pass by chance. For example, if day 1 rolls the same keys, day becomes 2;
        // day * 24000 is the start of that day.
        long day = 1;
        while (rolled(farmer, day, 2).equals(grown)) day++;
        world.level.setDayTime(day * 24_000L);
        world.interact(farmer);
        assertEquals(rolled(farmer, day, 2), TestWorld.nirvanaOffers(farmer));
    }

    @Test
    void turningTradesOffRemovesOnlyTheModsOffers() {
        TestWorld world = new TestWorld();
        Villager farmer = world.villager(0, VillagerProfession.FARMER, 2);
        MerchantOffer own = TestWorld.vanillaOffer();
        farmer.getOffers().add(own);
        world.interact(farmer);
        // Config values are shared by every test on the one host, so finally restores the setting
        // even when an assertion fails.
        Config.NORMAL_VILLAGER_TRADES.set(false);
        try {
            world.interact(farmer);
            assertEquals(List.of(own), farmer.getOffers());
        } finally {
            Config.NORMAL_VILLAGER_TRADES.set(true);
        }
    }

    @Test
    void aPoolWithNoInstalledItemGivesNoOffer() {
        TestWorld world = new TestWorld();
        // A toolsmith's pool holds no item from INSTALLED, so even at level 5 nothing is added.
        Villager toolsmith = world.villager(0, VillagerProfession.TOOLSMITH, 5);
        world.interact(toolsmith);
        assertTrue(toolsmith.getOffers().isEmpty());
    }

    @Test
    void dataFromBeforeVersion7IsMigratedAway() {
        TestWorld world = new TestWorld();
        Villager farmer = world.villager(0, VillagerProfession.FARMER, 1);
        // Old-format data: a string list under the legacy key, plus three Nirvana offers at old
        // prices and one own offer.
        ListTag legacy = new ListTag();
        legacy.add(StringTag.valueOf("joint"));
        farmer.getPersistentData().put("nirvanadealer.normal_trade_items", legacy);
        MerchantOffer own = TestWorld.vanillaOffer();
        farmer.getOffers().addAll(List.of(offer("joint", 3), offer("hemp", 8), offer("weed", 4), own));
        world.interact(farmer);
        // The old Nirvana offers are replaced by the day 0, level 1 roll: 16 hemp seeds for 1
        // emerald, 8 max uses, 2 xp.
        assertEquals(List.of("hemp_seeds:16:1:8:2"), TestWorld.nirvanaOffers(farmer));
        assertTrue(farmer.getOffers().contains(own));
        assertFalse(farmer.getPersistentData().contains("nirvanadealer.normal_trade_items", Tag.TAG_LIST));
    }
}
