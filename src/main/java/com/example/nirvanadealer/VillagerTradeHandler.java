/*
 * Keeps a rotating set of Nirvana buy offers, where the player gives Nirvana items for emeralds,
 * inside each villager's own offer list, with all state in the villager's persistent data.
 * ensureNirvanaTrades is the central sync: it migrates old data and clears tracked offers on
 * ineligibility, a profession change, a new day or a level drop. It then picks or extends catalog
 * keys through TradeRotation and re-adds missing offers with their saved uses. Offers count as
 * tracked only when every field matches a BuySpec, so other offers are left alone.
 */
package com.example.nirvanadealer;

import com.example.nirvanadealer.core.BuySpec;
import com.example.nirvanadealer.core.TradeCatalog;
import com.example.nirvanadealer.core.TradeRotation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public final class VillagerTradeHandler {
    private static final String TAG_VERSION = "nirvanadealer.normal_trade_version";
    private static final String TAG_PROFESSION = "nirvanadealer.normal_trade_profession";
    private static final String TAG_DAY = "nirvanadealer.normal_trade_day";
    private static final String TAG_LEVEL = "nirvanadealer.normal_trade_level";
    /**
     * Ordered list of serialized BuySpec keys that are currently offered; parseKey reads them
     * back.
     */
    private static final String TAG_KEYS = "nirvanadealer.normal_trade_keys_v2";
    private static final String TAG_LEGACY_ITEMS = "nirvanadealer.normal_trade_items";
    /**
     * Compound from item path to use count, so stock survives when an offer is removed and
     * re-created within the same rotation.
     */
    private static final String TAG_USAGE = "nirvanadealer.normal_trade_usage";
    /**
     * Stored data below this version is migrated once by migrateOldOffers.
     */
    private static final int CURRENT_VERSION = 7;

    private VillagerTradeHandler() {}

    public static void ensureNirvanaTrades(Villager villager) {
        if (!(villager.level() instanceof ServerLevel level)) return;
        if (villager.isBaby()) return;

        CompoundTag data = villager.getPersistentData();
        migrateOldOffers(villager, data);

        VillagerProfession profession = villager.getVillagerData().getProfession();
        String professionId = professionId(profession);
        // Day number from day time: 50,000 gives day 2, and floorDiv rounds negative values down.
        long day = Math.floorDiv(level.getDayTime(), 24_000L);
        // Clamped to 1..5, and the clamped level also sets how many offers the villager gets.
        int villagerLevel = Math.max(1, Math.min(5, villager.getVillagerData().getLevel()));
        String storedProfession = data.getString(TAG_PROFESSION);
        // Absent tags read as "" or 0, so on a first run the stored profession differs and
        // everything resets.
        long storedDay = data.getLong(TAG_DAY);
        int storedLevel = data.getInt(TAG_LEVEL);
        List<String> keys = readKeys(data);

        boolean eligible = Config.NORMAL_VILLAGER_TRADES.get()
                && profession != VillagerProfession.NONE
                && profession != VillagerProfession.NITWIT;
        // Ineligible villagers lose their tracked offers and keys, but state is still stored so
        // the next run compares against it.
        if (!eligible) {
            removeTrackedOffers(villager.getOffers(), keys);
            writeKeys(data, List.of());
            storeState(data, professionId, day, villagerLevel);
            return;
        }

        boolean professionChanged = !professionId.equals(storedProfession);
        boolean dayChanged = storedDay != day;
        // Only a drop in level resets the set; a stored level of 0 means none was saved, and a
        // rise may expand the keys below.
        boolean levelDecreased = storedLevel > 0 && villagerLevel < storedLevel;
        if (professionChanged || dayChanged || levelDecreased) {
            removeTrackedOffers(villager.getOffers(), keys);
            keys = new ArrayList<>();
            // Usage is cleared along with the keys, so a new rotation starts with full stock.
            data.remove(TAG_USAGE);
        }

        // Only catalog entries whose nirvana item is registered reach the pool filter.
        Set<String> availableItems = installedNirvanaPaths(TradeCatalog.allSpecsFor(professionId));
        List<BuySpec> pool = TradeCatalog.availablePoolFor(professionId, villagerLevel, availableItems);
        // One offer per level, capped by pool size: level 3 with a pool of 2 gives 2.
        int targetCount = Math.min(villagerLevel, pool.size());
        // A fresh selection happens only when no keys are kept; otherwise keys grow only after a
        // level-up that left them short of the target.
        if (keys.isEmpty() && targetCount > 0) {
            keys = TradeRotation.selectInitial(villager.getUUID(), professionId, day, villagerLevel, pool);
        } else if (villagerLevel > storedLevel && keys.size() < targetCount) {
            keys = TradeRotation.expandForLevel(villager.getUUID(), professionId, day, villagerLevel, pool, keys);
        }

        // Keys not found in the current pool are skipped and not written back.
        List<String> validKeys = new ArrayList<>();
        for (String key : keys) {
            Optional<BuySpec> spec = pool.stream().filter(candidate -> candidate.key().equals(key)).findFirst();
            if (spec.isEmpty()) continue;
            validKeys.add(key);
            MerchantOffer offer = findMatchingOffer(villager.getOffers(), spec.get());
            if (offer == null) {
                // A missing offer is re-created and then looked up again so that saved uses can be
                // applied; createOffer yields nothing if the item is gone.
                createOffer(spec.get()).ifPresent(villager.getOffers()::add);
                offer = findMatchingOffer(villager.getOffers(), spec.get());
                if (offer != null) applyStoredUsage(data, spec.get(), offer);
            } else {
                // For an existing offer, its live use count is copied into usage, keeping the
                // saved value current for any later re-creation.
                CompoundTag usage = data.getCompound(TAG_USAGE);
                usage.putInt(spec.get().path(), offer.getUses());
                data.put(TAG_USAGE, usage);
            }
        }
        writeKeys(data, validKeys);
        storeState(data, professionId, day, villagerLevel);
    }

    /**
     * Adds one use to the first tracked key that matches the offer, capped at maxUses, and marks
     * the offer out of stock at the cap; with maxUses 12 and 11 stored, the count becomes 12 and
     * the offer goes out of stock.
     */
    public static void recordCompletedTrade(Villager villager, MerchantOffer offer) {
        CompoundTag data = villager.getPersistentData();
        List<String> trackedKeys = readKeys(data);
        for (String key : trackedKeys) {
            Optional<BuySpec> parsed = parseKey(key);
            if (parsed.isEmpty() || !matches(offer, parsed.get())) continue;
            CompoundTag usage = data.getCompound(TAG_USAGE);
            int next = Math.min(parsed.get().maxUses(),
                    usage.getInt(parsed.get().path()) + 1);
            usage.putInt(parsed.get().path(), next);
            data.put(TAG_USAGE, usage);
            if (next >= parsed.get().maxUses()) offer.setToOutOfStock();
            return;
        }
    }

    /**
     * True when any stored key parses and matches the offer on every field; this is how Nirvana
     * offers are told apart from the rest.
     */
    public static boolean isTrackedNirvanaOffer(Villager villager, MerchantOffer offer) {
        for (String key : readKeys(villager.getPersistentData())) {
            Optional<BuySpec> spec = parseKey(key);
            if (spec.isPresent() && matches(offer, spec.get())) return true;
        }
        return false;
    }

    private static void storeState(CompoundTag data, String professionId, long day, int level) {
        data.putInt(TAG_VERSION, CURRENT_VERSION);
        data.putString(TAG_PROFESSION, professionId);
        data.putLong(TAG_DAY, day);
        data.putInt(TAG_LEVEL, level);
    }

    private static Set<String> installedNirvanaPaths(List<BuySpec> specs) {
        Set<String> result = new HashSet<>();
        for (BuySpec spec : specs) {
            if (NirvanaItemHelper.exists(spec.path())) result.add(spec.path());
        }
        return result;
    }

    /**
     * The offer costs inputCount of the nirvana item and pays emeraldCount emeralds at a 0 price
     * multiplier; it is empty when the item is not registered.
     */
    private static Optional<MerchantOffer> createOffer(BuySpec spec) {
        return NirvanaItemHelper.findItem(spec.path()).map(item -> new MerchantOffer(
                new ItemCost(item, spec.inputCount()),
                new ItemStack(Items.EMERALD, spec.emeraldCount()),
                spec.maxUses(),
                spec.villagerXp(),
                0.0F));
    }

    private static MerchantOffer findMatchingOffer(MerchantOffers offers, BuySpec spec) {
        for (MerchantOffer offer : offers) {
            if (matches(offer, spec)) return offer;
        }
        return null;
    }

    /**
     * Compares base cost A rather than the demand-adjusted cost and requires a zero multiplier, so
     * any difference leaves the offer untracked.
     */
    private static boolean matches(MerchantOffer offer, BuySpec spec) {
        Optional<Item> expected = NirvanaItemHelper.findItem(spec.path());
        if (expected.isEmpty()) return false;
        ItemStack cost = offer.getBaseCostA();
        ItemStack result = offer.getResult();
        return cost.is(expected.get())
                && cost.getCount() == spec.inputCount()
                && result.is(Items.EMERALD)
                && result.getCount() == spec.emeraldCount()
                && offer.getMaxUses() == spec.maxUses()
                && offer.getXp() == spec.villagerXp()
                && Float.compare(offer.getPriceMultiplier(), 0.0F) == 0;
    }

    /**
     * Raises uses one at a time up to the saved count, clamped to 0..maxUses and to the offer's
     * own maximum; a saved count at the cap also sets the offer out of stock.
     */
    private static void applyStoredUsage(CompoundTag data, BuySpec spec, MerchantOffer offer) {
        CompoundTag usage = data.getCompound(TAG_USAGE);
        int desired = Math.min(spec.maxUses(), Math.max(0, usage.getInt(spec.path())));
        while (offer.getUses() < desired && offer.getUses() < offer.getMaxUses()) {
            offer.increaseUses();
        }
        if (desired >= spec.maxUses()) offer.setToOutOfStock();
    }

    /**
     * Removes every offer that matches any parsable key; keys that fail to parse are ignored.
     */
    private static void removeTrackedOffers(MerchantOffers offers, List<String> keys) {
        if (keys.isEmpty()) return;
        List<BuySpec> specs = keys.stream()
                .map(VillagerTradeHandler::parseKey)
                .flatMap(Optional::stream)
                .toList();
        offers.removeIf(offer -> specs.stream().anyMatch(spec -> matches(offer, spec)));
    }

    /**
     * Runs until the stored version reaches CURRENT_VERSION. It removes emerald-paying Nirvana
     * offers listed in the legacy tag or matching the fixed shapes below, then clears the keys so
     * a fresh rotation is chosen.
     */
    private static void migrateOldOffers(Villager villager, CompoundTag data) {
        if (data.getInt(TAG_VERSION) >= CURRENT_VERSION) return;
        Set<String> legacyPaths = new HashSet<>();
        if (data.contains(TAG_LEGACY_ITEMS, Tag.TAG_LIST)) {
            ListTag old = data.getList(TAG_LEGACY_ITEMS, Tag.TAG_STRING);
            for (int i = 0; i < old.size(); i++) legacyPaths.add(old.getString(i));
        }
        villager.getOffers().removeIf(offer -> {
            ItemStack cost = offer.getBaseCostA();
            ItemStack result = offer.getResult();
            if (!result.is(Items.EMERALD) || !NirvanaItemHelper.isNirvana(cost)) return false;
            String path = NirvanaItemHelper.path(cost);
            if (legacyPaths.contains(path)) return true;
            // Also remove known fixed offers from older data versions.
            return (path.equals("hemp") && cost.getCount() == 8)
                    || (path.equals("hemp_seeds") && cost.getCount() == 16)
                    || (path.equals("weed") && cost.getCount() == 4)
                    || (path.equals("hemp_cloth") && cost.getCount() == 4 && Math.abs(offer.getPriceMultiplier() - 0.05F) < 0.0001F);
        });
        writeKeys(data, List.of());
        data.remove(TAG_LEGACY_ITEMS);
        // The version is written here as well, so the migration does not run again before
        // storeState.
        data.putInt(TAG_VERSION, CURRENT_VERSION);
    }

    private static List<String> readKeys(CompoundTag data) {
        List<String> result = new ArrayList<>();
        if (!data.contains(TAG_KEYS, Tag.TAG_LIST)) return result;
        ListTag list = data.getList(TAG_KEYS, Tag.TAG_STRING);
        for (int i = 0; i < list.size(); i++) result.add(list.getString(i));
        return result;
    }

    private static void writeKeys(CompoundTag data, List<String> keys) {
        ListTag list = new ListTag();
        for (String key : keys) list.add(StringTag.valueOf(key));
        data.put(TAG_KEYS, list);
    }

    /**
     * Expects exactly six colon-separated fields, a path followed by five integers in BuySpec's
     * constructor order; any other count or a non-number gives empty.
     */
    private static Optional<BuySpec> parseKey(String key) {
        String[] parts = key.split(":");
        if (parts.length != 6) return Optional.empty();
        try {
            return Optional.of(new BuySpec(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),
                    Integer.parseInt(parts[3]), Integer.parseInt(parts[4]), Integer.parseInt(parts[5])));
        } catch (NumberFormatException ignored) {
            return Optional.empty();
        }
    }

    private static String professionId(VillagerProfession profession) {
        ResourceLocation id = BuiltInRegistries.VILLAGER_PROFESSION.getKey(profession);
        // Falls back to "minecraft:none" when the profession has no registry key.
        return id == null ? "minecraft:none" : id.toString();
    }
}
