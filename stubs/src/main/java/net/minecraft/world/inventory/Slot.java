/* Stand-in for the game's inventory Slot: one stack. */
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private ItemStack item = ItemStack.EMPTY;
    public ItemStack getItem() { return item; }
    public void set(ItemStack item) { this.item = item; }
}
