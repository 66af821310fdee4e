/*
 * Makes every living iron golem whose bounding box meets the player's box grown by 32 blocks
 * persistently angry at that player for the configured number of ticks. The player also becomes
 * each golem's immediate target.
 */
package com.example.nirvanadealer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.IronGolem;

public final class GolemReactionHandler {
    private static final double RADIUS = 32.0;

    private GolemReactionHandler() {}

    public static void angerNearbyGolems(ServerPlayer player) {
        // The cast holds because a ServerPlayer always lives in a ServerLevel.
        ServerLevel level = (ServerLevel) player.level();
        int duration = Config.GOLEM_ANGER_DURATION_TICKS.get();
        for (IronGolem golem : level.getEntitiesOfClass(IronGolem.class,
                player.getBoundingBox().inflate(RADIUS),
                candidate -> candidate.isAlive() && !candidate.isRemoved())) {
            golem.setPersistentAngerTarget(player.getUUID());
            golem.setRemainingPersistentAngerTime(duration);
            golem.setTarget(player);
        }
    }
}
