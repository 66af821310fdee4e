/*
 * Registers the mod's single CUSTOMER villager profession through a deferred register that the mod
 * constructor attaches to the mod bus.
 */
package com.example.nirvanadealer;

import com.google.common.collect.ImmutableSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModVillagerProfessions {
    public static final DeferredRegister<VillagerProfession> REGISTER =
            DeferredRegister.create(Registries.VILLAGER_PROFESSION, NirvanaDealerMod.MOD_ID);

    /**
     * Both POI predicates reject everything, so no block acts as this profession's workstation and
     * it is only ever assigned in code. It has no requested items, no secondary blocks and no work
     * sound.
     */
    public static final DeferredHolder<VillagerProfession, VillagerProfession> CUSTOMER =
            REGISTER.register("customer", () -> new VillagerProfession(
                    "customer",
                    poi -> false,
                    poi -> false,
                    ImmutableSet.of(),
                    ImmutableSet.of(),
                    null));

    private ModVillagerProfessions() {}
}
