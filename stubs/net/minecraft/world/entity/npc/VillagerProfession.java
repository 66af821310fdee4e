// Stand-in for Minecraft 1.21.1: a villager profession; the vanilla ones used here are registered under minecraft: ids.
package net.minecraft.world.entity.npc;

import com.google.common.collect.ImmutableSet;

import java.util.function.Predicate;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public record VillagerProfession(String name, Predicate<PoiType> heldJobSite, Predicate<PoiType> acquirableJobSite,
        ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, SoundEvent workSound) {
    public static final Predicate<PoiType> ALL_ACQUIRABLE_JOBS = PoiType::jobSite;
    public static final VillagerProfession NONE = register("none", null);
    public static final VillagerProfession FARMER = register("farmer", PoiType.FARMER);
    public static final VillagerProfession NITWIT = register("nitwit", null);
    public static final VillagerProfession TOOLSMITH = register("toolsmith", PoiType.TOOLSMITH);

    /**
     * Unlike Minecraft, every profession gets empty item and block sets and no work sound; without
     * a job site, the test matches only null.
     */
    private static VillagerProfession register(String name, PoiType jobSite) {
        Predicate<PoiType> isJobSite = poi -> poi == jobSite;
        return Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, ResourceLocation.withDefaultNamespace(name),
                new VillagerProfession(name, isJobSite, isJobSite, ImmutableSet.of(), ImmutableSet.of(), null));
    }
}
