/* Stand-in for the game's creative inventory: a row of tabs 26 wide and 28 high at the top, and slot clicks that swap the cursor stack with the slot. */
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    public final List<CreativeModeTab> tabs = new ArrayList<>();
    public CreativeModeInventoryScreen() { super(new ItemPickerMenu()); }
    public void slotClicked(Slot slot, int slotId, int button, ContainerInput type) {
        if (slot == null) return;
        ItemStack inSlot = slot.getItem();
        slot.set(menu.getCarried());
        menu.setCarried(inSlot);
    }
    public boolean mouseReleased(MouseButtonEvent event) {
        int column = (int) Math.floor(event.x() / 26);
        if (event.y() < 0 || event.y() >= 28 || column < 0 || column >= tabs.size()) return false;
        selectTab(tabs.get(column));
        return true;
    }
    private void selectTab(CreativeModeTab tab) {}
    public static class ItemPickerMenu extends AbstractContainerMenu {}
}
