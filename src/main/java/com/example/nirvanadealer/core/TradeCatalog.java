/*
 * Maps a villager profession id to a fixed list of buy offers, then narrows that list by villager
 * level and by which item paths exist. allSpecsFor drops any namespace before the first colon and
 * chooses a list by the remaining path. Any unmatched path gets the default list. availablePoolFor
 * then filters that list. No state is held, so results depend only on the arguments.
 */
package com.example.nirvanadealer.core;

import java.util.List;
import java.util.Set;

/**
 * Per-profession selling pools. Each offer is (input item -> emeralds). The
 * profession determines WHICH offers exist; the villager level gates which of
 * them are available.
 */
public final class TradeCatalog {
    /**
     * Only static methods are used, so instances are never created.
     */
    private TradeCatalog() {}

    /** The pool available at the given level: specs gated by level whose item exists. */
    public static List<BuySpec> availablePoolFor(String professionId, int villagerLevel, Set<String> availableItems) {
        // Catalog order is kept. For example, farmer at level 2 keeps hemp_seeds, hemp and weed if
        // all three paths are available. A level below 1 yields an empty list.
        return allSpecsFor(professionId).stream()
                .filter(spec -> spec.minLevel() <= villagerLevel)
                .filter(spec -> availableItems.contains(spec.path()))
                .toList();
    }

    public static List<BuySpec> allSpecsFor(String professionId) {
        // Only the text after the first colon is used, so "minecraft:farmer" becomes "farmer". An
        // id with no colon is used unchanged.
        String path = professionId.contains(":") ? professionId.substring(professionId.indexOf(':') + 1) : professionId;
        return switch (path) {
            // Each list holds six specs with minLevel from 1 to 5. In s(), the argument order is
            // path, input count, emeralds, max uses, xp, min level. So hemp_cloth here means 4
            // cloth for 2 emeralds, 6 uses, 2 xp, from level 1.
            case "shepherd", "leatherworker" -> List.of(
                    s("hemp_cloth", 4, 2, 6, 2, 1), s("hemp", 10, 1, 7, 5, 1),
                    s("herbal_salve", 2, 3, 5, 10, 2), s("joint", 2, 3, 4, 15, 3),
                    s("weed_brownie", 2, 3, 4, 20, 4), s("stuffed_pipe", 1, 4, 3, 25, 5));
            case "farmer" -> List.of(
                    s("hemp_seeds", 16, 1, 8, 2, 1), s("hemp", 12, 1, 7, 5, 2),
                    s("weed", 6, 2, 6, 10, 2), s("hemp_cloth", 4, 2, 5, 15, 3),
                    s("herbal_salve", 2, 3, 4, 20, 4), s("joint", 2, 3, 4, 25, 5));
            case "cleric" -> List.of(
                    s("herbal_salve", 2, 3, 6, 2, 1), s("weed", 5, 2, 6, 5, 1),
                    s("joint", 2, 3, 5, 10, 2), s("suspicious_pipe", 1, 5, 4, 15, 3),
                    s("potion_bong", 1, 7, 2, 25, 5), s("weed_brownie", 2, 3, 4, 20, 4));
            case "fisherman","fletcher"-> List.of(
                    s("hemp", 10, 1, 7, 2, 1), s("hemp_cloth", 4, 2, 6, 5, 1),
                    s("weed", 6, 2, 6, 10, 2), s("old_pipe", 1, 3, 5, 15, 3),
                    s("joint", 2, 3, 4, 20, 4), s("stuffed_pipe", 1, 5, 3, 25, 5));
            case "librarian", "cartographer" -> List.of(
                    s("hemp_cloth", 4, 2, 6, 2, 1), s("joint", 2, 3, 6, 5, 1),
                    s("weed_brownie", 2, 3, 5, 10, 2), s("weed", 5, 2, 5, 15, 3),
                    s("old_pipe", 1, 3, 4, 20, 4), s("suspicious_pipe", 1, 6, 2, 25, 5));
            case "toolsmith", "armorer","weaponsmith", "mason" -> List.of(
                    s("old_pipe", 1, 2, 6, 2, 1), s("hemp_cloth", 4, 2, 6, 5, 1),
                    s("bong", 1, 4, 5, 10, 2), s("stuffed_pipe", 1, 4, 4, 15, 3),
                    s("suspicious_pipe", 1, 6, 3, 20, 4), s("potion_bong", 1, 8, 2, 25, 5));
            case "butcher" -> List.of(
                    s("weed_brownie", 2, 3, 6, 2, 1), s("weed", 6, 2, 6, 5, 1),
                    s("hemp", 10, 1, 7, 10, 2), s("joint", 2, 3, 5, 15, 3),
                    s("herbal_salve", 2, 3, 4, 20, 4), s("stuffed_pipe", 1, 5, 3, 25, 5));
            // Reached for every path not named above.
            default -> List.of(
                    s("weed", 5, 2, 6, 2, 1), s("joint", 2, 3, 6, 5, 1),
                    s("weed_brownie", 2, 3, 5, 10, 2), s("herbal_salve", 2, 3, 4, 15, 3),
                    s("stuffed_pipe", 1, 5, 3, 20, 4), s("suspicious_pipe", 1, 6, 2, 25, 5));
        };
    }

    /**
     * Arguments map one-to-one onto the record's components in the same order.
     */
    private static BuySpec s(String path, int input, int emeralds, int maxUses, int xp, int minLevel) {
        return new BuySpec(path, input, emeralds, maxUses, xp, minLevel);
    }
}
