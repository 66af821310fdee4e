/*
 * Checks that starting the host registers the customer profession as
 * nirvanadealerexpansion:customer and gives Config.SPEC to the container as its COMMON config;
 * since startHost only runs once, this holds whichever test starts the host.
 */
package com.example.nirvanadealer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

class NirvanaDealerModTest {
    @Test
    void startRegistersTheCustomerProfessionAndTheCommonConfig() {
        HostExample.startHost();
        assertEquals(Optional.of(ModVillagerProfessions.CUSTOMER.get()), BuiltInRegistries.VILLAGER_PROFESSION
                .getOptional(ResourceLocation.fromNamespaceAndPath("nirvanadealerexpansion", "customer")));
        assertSame(Config.SPEC, HostExample.CONTAINER.getConfig(ModConfig.Type.COMMON));
    }
}
