/* Stand-in for the game's container menu: the stack on the cursor. */
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private ItemStack carried = ItemStack.EMPTY;
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack carried) { this.carried = carried; }
}
