/* Stand-in for the game's item list: each item registered under its minecraft: id. */
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Registers only these items, so any other item id is missing from the item registry here.
 */
public final class Items {
    public static final Item AIR = register("air", new Item(0));
    public static final Item STICK = register("stick", new Item(0));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(0));
    public static final Item IRON_SPEAR = register("iron_spear", new Item(0));
    public static final Item TRIDENT = register("trident", new TridentItem());
    public static final Item BOW = register("bow", new BowItem());
    public static final Item SHIELD = register("shield", new ShieldItem());
    public static final Item GOAT_HORN = register("goat_horn", new InstrumentItem());
    public static final Item FISHING_ROD = register("fishing_rod", new FishingRodItem());
    private static Item register(String path, Item item) {
        return BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("minecraft", path), item.builtInRegistryHolder());
    }
}
