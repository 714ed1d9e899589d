/* Stand-in for the game's built-in registries; touching them registers the stand-in items and blocks. */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<Block> BLOCK = new Registry<>();
    static {
        // Reading a field of each holder class runs its registrations.
        Object bootstrap = Items.AIR;
        bootstrap = Blocks.AIR;
    }
}
