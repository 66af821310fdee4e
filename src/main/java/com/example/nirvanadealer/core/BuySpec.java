package com.example.nirvanadealer.core;

/** One entry of a selling pool: an item the villager buys for emeralds. */
public record BuySpec(String path, int inputCount, int emeraldCount, int maxUses, int villagerXp, int minLevel) {
    /**
     * Joins all six fields, so specs differing in any field get distinct keys.
     */
    public String key() {
        return path + ":" + inputCount + ":" + emeraldCount + ":" + maxUses + ":" + villagerXp + ":" + minLevel;
    }
}
