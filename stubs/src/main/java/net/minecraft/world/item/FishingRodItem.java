/* Stand-in for the game's FishingRodItem: a fishing rod. */
package net.minecraft.world.item;

public class FishingRodItem extends Item {
    public FishingRodItem() { super(0); }
}
