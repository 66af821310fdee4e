/*
 * Builds the common config spec from one "features" section with three settings. They control
 * whether rotating Nirvana buy offers are added to villagers, whether nearby iron golems turn on
 * the player after such a trade, and how long that anger lasts.
 */
package com.example.nirvanadealer;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue NORMAL_VILLAGER_TRADES;
    public static final ModConfigSpec.BooleanValue GOLEM_REACTION;
    public static final ModConfigSpec.IntValue GOLEM_ANGER_DURATION_TICKS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        builder.push("features");
        NORMAL_VILLAGER_TRADES = builder
                .comment("Add rotating Nirvana buy offers to eligible villagers without replacing vanilla/modded offers.")
                .define("normalVillagerTrades", true);
        GOLEM_REACTION = builder
                .comment("Nearby iron golems become hostile to the player after a completed Nirvana villager trade.")
                .define("golemReaction", true);
        GOLEM_ANGER_DURATION_TICKS = builder
                .comment("How long, in ticks, iron golems remain angry after a Nirvana trade.")
                .defineInRange("golemAngerDurationTicks", 600, 20, 12_000);
        builder.pop();
        // Built after every define and after pop, so the spec holds all three values under
        // "features".
        SPEC = builder.build();
    }

    private Config() {}
}
