/*
 * Mod entry point: on construction it attaches the profession register to the mod event bus and
 * registers the common config built in Config.
 */
package com.example.nirvanadealer;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(NirvanaDealerMod.MOD_ID)
public final class NirvanaDealerMod {
    /**
     * Serves as the registry namespace and as the modid that binds the event subscriber classes.
     */
    public static final String MOD_ID = "nirvanadealerexpansion";

    public NirvanaDealerMod(IEventBus modBus, ModContainer modContainer) {
        ModVillagerProfessions.REGISTER.register(modBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
