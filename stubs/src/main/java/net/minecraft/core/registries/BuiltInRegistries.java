/* Stand-in for the game's built-in registries; touching them registers the stand-in items. */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    static {
        // Reading a field of the holder class runs its registrations.
        Object bootstrap = Items.AIR;
    }
}
