/* Stand-in for the game's InstrumentItem: an instrument such as the goat horn, usable for 140 ticks. */
package net.minecraft.world.item;

public class InstrumentItem extends Item {
    public InstrumentItem() { super(140); }
}
