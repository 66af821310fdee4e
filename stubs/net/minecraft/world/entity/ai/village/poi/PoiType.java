// Stand-in for Minecraft 1.21.1: a point-of-interest type; job sites are what villagers take as work.
package net.minecraft.world.entity.ai.village.poi;

public record PoiType(String name, boolean jobSite) {
    public static final PoiType FARMER = new PoiType("farmer", true);
    public static final PoiType TOOLSMITH = new PoiType("toolsmith", true);
}
