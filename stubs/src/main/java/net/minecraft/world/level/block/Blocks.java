/* Stand-in for the game's block list: each block registered under its minecraft: id. */
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block MUD = register("mud");
    public static final Block PACKED_MUD = register("packed_mud");
    public static final Block MUD_BRICKS = register("mud_bricks");
    public static final Block MUDDY_MANGROVE_ROOTS = register("muddy_mangrove_roots");
    private static Block register(String path) {
        return BuiltInRegistries.BLOCK.register(Identifier.fromNamespaceAndPath("minecraft", path), new Holder.Reference<>(new Block()));
    }
}
