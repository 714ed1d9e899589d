/* Stand-in for the game's BowItem: a bow, usable for 72000 ticks. */
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem() { super(72000); }
}
