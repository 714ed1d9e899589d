/* Stand-in for the game's CrossbowItem: a crossbow, usable for 72000 ticks. */
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem() { super(72000); }
}
