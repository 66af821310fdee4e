// Stand-in for Minecraft 1.21.1: a merchant villager with its offers and trading player.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends Entity {
    private final MerchantOffers offers = new MerchantOffers();
    private Player tradingPlayer;
    private boolean baby;

    protected AbstractVillager(Level level) { super(level); }

    /**
     * Starts empty; Minecraft fills it with the profession's trades on first call.
     */
    public MerchantOffers getOffers() { return offers; }

    public void setTradingPlayer(Player player) { tradingPlayer = player; }

    public boolean isTrading() { return tradingPlayer != null; }

    public boolean isBaby() { return baby; }

    public void setBaby(boolean baby) { this.baby = baby; }
}
