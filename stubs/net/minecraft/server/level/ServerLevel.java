// Stand-in for Minecraft 1.21.1 with NeoForge 21.1: the server's level; a tick posts each entity's EntityTickEvent.Post.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
    private final PoiManager poiManager = new PoiManager();

    public PoiManager getPoiManager() { return poiManager; }

    /**
     * Day time always advances here, unlike Minecraft with the daylight cycle rule off.
     */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : List.copyOf(entities)) {
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
    }
}
