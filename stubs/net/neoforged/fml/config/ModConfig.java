// Stand-in for FML (NeoForge 21.1): config types.
package net.neoforged.fml.config;

public final class ModConfig {
    /**
     * Only COMMON here; NeoForge also has CLIENT, SERVER and STARTUP.
     */
    public enum Type { COMMON }

    private ModConfig() {}
}
