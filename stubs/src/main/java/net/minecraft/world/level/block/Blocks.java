/* Stand-in for the game's block list: the blocks the mod and its tests name. */
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block MUD = new Block();
    public static final Block PACKED_MUD = new Block();
    public static final Block MUD_BRICKS = new Block();
    public static final Block MUDDY_MANGROVE_ROOTS = new Block();
}
