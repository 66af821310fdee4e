// Stand-in for Minecraft 1.21.1: the points of interest of a level, each with one ticket.
package net.minecraft.world.entity.ai.village.poi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;

public class PoiManager {
    /**
     * Only HAS_SPACE exists here; Minecraft also has IS_OCCUPIED and ANY.
     */
    public enum Occupancy { HAS_SPACE }

    private final Map<BlockPos, PoiType> pois = new HashMap<>();
    private final Set<BlockPos> taken = new HashSet<>();

    public void add(BlockPos pos, PoiType type) { pois.put(pos, type); }

    public void take(BlockPos pos) { taken.add(pos); }

    public Stream<BlockPos> findAll(Predicate<PoiType> typePredicate, Predicate<BlockPos> posPredicate,
            BlockPos pos, int distance, Occupancy occupancy) {
        return pois.entrySet().stream()
                .filter(entry -> typePredicate.test(entry.getValue()) && posPredicate.test(entry.getKey()))
                .filter(entry -> entry.getKey().distSqr(pos) <= (double) distance * distance)
                .filter(entry -> occupancy != Occupancy.HAS_SPACE || !taken.contains(entry.getKey()))
                .map(Map.Entry::getKey);
    }
}
