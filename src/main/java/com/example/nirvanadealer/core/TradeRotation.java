package com.example.nirvanadealer.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Pure, seed-deterministic rotation. The active trade set is a deterministic
 * shuffle of the availability pool keyed by villager + profession + day + level,
 * truncated to one trade per villager level (at least one).
 *
 * Keys are trade keys: "path:input:emeralds:maxUses:xp:minLevel".
 */
public final class TradeRotation {
    private TradeRotation() {}

    /** The initial roll for a fresh villager (one trade per level, at least one). */
    public static List<String> selectInitial(UUID villagerId, String professionId, long epochDay, int villagerLevel, List<BuySpec> pool) {
        // Level 3 with a pool of 6 gives 3, level 0 still gives 1, and a pool of 2 at level 5
        // gives 2. An empty pool gives 0 and an empty list.
        int count = Math.min(Math.max(villagerLevel, 1), pool.size());
        List<BuySpec> shuffled = shuffled(villagerId, professionId, epochDay, villagerLevel, pool);
        List<String> out = new ArrayList<>(count);
        for (int i = 0; i < count; i++) out.add(shuffled.get(i).key());
        return out;
    }

    /**
     * Keeps the existing keys and appends pool entries not yet present, in
     * shuffled order, until the count for the level is reached.
     */
    public static List<String> expandForLevel(UUID villagerId, String professionId, long epochDay, int villagerLevel, List<BuySpec> pool, List<String> existing) {
        int count = Math.min(Math.max(villagerLevel, 1), pool.size());
        // Existing keys are kept as they are, even ones beyond the count or no longer in the pool.
        // This method never removes a trade.
        List<String> out = new ArrayList<>(existing);
        if (out.size() >= count) return out;
        // The order is seeded with the current level, so picks added after a level-up follow a
        // different order than the initial roll.
        for (BuySpec spec : shuffled(villagerId, professionId, epochDay, villagerLevel, pool)) {
            if (out.size() >= count) break;
            if (!out.contains(spec.key())) out.add(spec.key());
        }
        return out;
    }

    public static List<BuySpec> shuffled(UUID villagerId, String professionId, long epochDay, int villagerLevel, List<BuySpec> pool) {
        List<BuySpec> shuffled = new ArrayList<>(pool);
        // Products may overflow and wrap, which stays deterministic. The same villager,
        // profession, day and level always give the same seed.
        long seed = villagerId.getMostSignificantBits() ^ villagerId.getLeastSignificantBits()
                ^ (epochDay * 341873128712L) ^ ((long) professionId.hashCode() * 132897987541L) ^ villagerLevel;
        Collections.shuffle(shuffled, new Random(seed));
        return shuffled;
    }
}
