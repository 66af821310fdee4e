// Stand-in for Minecraft 1.21.1: the offers a merchant holds.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {}
