/*
 * Starts the mod the way the game host would and drives a small world for the tests and for a
 * runnable scene. startHost builds a mod bus, constructs the mod on it, registers the two handler
 * classes on the NeoForge game bus and registers four Nirvana item paths. The other helpers spawn
 * entities, make villagers and post trades. TestWorld calls startHost before it makes anything, so
 * handlers exist before any event. main ticks one level 200 times, posts one interaction and one
 * trade, then prints the villagers' professions and offers and the golems' anger.
 */
package com.example.nirvanadealer;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.TradeWithVillagerEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Plays the host's part: starts the mod as NeoForge does, builds a small world, posts the game's events. */
public final class HostExample {
    /**
     * Handed to the mod's constructor; NirvanaDealerModTest reads the COMMON config that the mod
     * registers on it.
     */
    static final ModContainer CONTAINER = new ModContainer();
    /**
     * Null until the first startHost runs, so it also marks whether the host has started.
     */
    private static IEventBus modBus;

    private HostExample() {}

    /** FML's start: the mod constructed on its mod bus, its subscribers on the game bus; the Nirvana mod's items. */
    static synchronized void startHost() {
        // Later calls return here, so every test shares one mod instance and each registration
        // happens once; synchronized keeps two first calls from both passing this check.
        if (modBus != null) return;
        modBus = BusBuilder.builder().build();
        new NirvanaDealerMod(modBus, CONTAINER);
        NeoForge.EVENT_BUS.register(TradeEventHandler.class);
        NeoForge.EVENT_BUS.register(VillagerLifecycleHandler.class);
        // Registers, under NirvanaItemHelper.NAMESPACE, the same four paths that NirvanaOffersTest
        // lists as INSTALLED, so that NirvanaItemHelper.findItem can resolve them.
        DeferredRegister<Item> nirvanaItems = DeferredRegister.create(Registries.ITEM, NirvanaItemHelper.NAMESPACE);
        for (String path : List.of("hemp", "hemp_seeds", "weed", "joint")) nirvanaItems.register(path, Item::new);
        // Attaches the deferred register to the mod bus, the same way the mod attaches its own.
        nirvanaItems.register(modBus);
    }

    /**
     * Every entity sits at y 64, z 0, so x alone sets distances: a golem at x 20 is 18 blocks from
     * a player at x 2.
     */
    static <T extends Entity> T spawn(ServerLevel level, T entity, double x) {
        entity.setPos(x, 64, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    static Villager villager(ServerLevel level, double x, VillagerProfession profession, int villagerLevel) {
        Villager villager = spawn(level, new Villager(level), x);
        // Replaces the whole VillagerData, setting profession and level in one step.
        villager.setVillagerData(new VillagerData(profession, villagerLevel));
        return villager;
    }

    /** A trade completed as the game does: the offer's use counted, then the event posted. */
    static void trade(ServerPlayer player, Villager villager, MerchantOffer offer) {
        // The use is counted before the event is posted, so a handler already sees this trade in
        // getUses, which is 1 after a first trade on a fresh offer.
        offer.increaseUses();
        NeoForge.EVENT_BUS.post(new TradeWithVillagerEvent(player, offer, villager));
    }

    public static void main(String[] args) {
        startHost();
        ServerLevel level = new ServerLevel();
        // Layout along x: farmer 0, composter 1, player 2, nitwit 4, jobless 8. The composter is
        // marked taken, so it is no free workstation for the jobless villager.
        Villager farmer = villager(level, 0, VillagerProfession.FARMER, 2);
        BlockPos composter = new BlockPos(1, 64, 0);
        level.getPoiManager().add(composter, PoiType.FARMER);
        level.getPoiManager().take(composter);
        Villager nitwit = villager(level, 4, VillagerProfession.NITWIT, 1);
        Villager jobless = villager(level, 8, VillagerProfession.NONE, 1);
        ServerPlayer player = spawn(level, new ServerPlayer(level), 2);
        // The golems are 18 and 58 blocks from the player, one on each side of the 32-block golem
        // reach that NirvanaTradeTest pins down.
        IronGolem nearGolem = spawn(level, new IronGolem(level), 20);
        IronGolem farGolem = spawn(level, new IronGolem(level), 60);

        // 200 ticks give each villager's periodic check at least one run, since VillagerCheckTest
        // shows it runs once in 200 ticks.
        for (int i = 0; i < 200; i++) level.tick();
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, jobless));
        trade(player, farmer, farmer.getOffers().get(0));

        print("farmer", farmer);
        print("nitwit", nitwit);
        print("jobless", jobless);
        for (IronGolem golem : List.of(nearGolem, farGolem)) {
            // Prints "the player" only when the golem's persistent anger target equals the
            // player's UUID.
            System.out.printf("golem %.0f blocks from the player: anger target %s, %d ticks of anger left%n",
                    golem.getX() - player.getX(),
                    player.getUUID().equals(golem.getPersistentAngerTarget()) ? "the player" : "none",
                    golem.getRemainingPersistentAngerTime());
        }
    }

    /**
     * Prints one line with the profession id and level, then one line per offer: cost count, cost
     * item id, emeralds given, and uses against max uses.
     */
    private static void print(String name, Villager villager) {
        System.out.printf("%s: %s, level %d%n", name,
                BuiltInRegistries.VILLAGER_PROFESSION.getKey(villager.getVillagerData().getProfession()),
                villager.getVillagerData().getLevel());
        for (MerchantOffer offer : villager.getOffers()) {
            ItemStack cost = offer.getBaseCostA();
            System.out.printf("  %d %s -> %d emerald(s), used %d of %d%n", cost.getCount(),
                    BuiltInRegistries.ITEM.getKey(cost.getItem()), offer.getResult().getCount(),
                    offer.getUses(), offer.getMaxUses());
        }
    }
}
