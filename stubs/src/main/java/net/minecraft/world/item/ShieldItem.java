/* Stand-in for the game's ShieldItem: a shield, usable for 72000 ticks. */
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem() { super(72000); }
}
