/* Stand-in for the game's TridentItem: a trident, usable for 72000 ticks. */
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem() { super(72000); }
}
