/* Stand-in for the game's ItemStack: an item and a count; stacks carry no components here. */
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final int count;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }
    public int getUseDuration(LivingEntity entity) { return getItem().useDuration; }
    /**
     * Compares only the item, as stacks here carry no components; the game also compares data
     * components.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }
    public static boolean matches(ItemStack a, ItemStack b) {
        return isSameItemSameComponents(a, b) && a.getCount() == b.getCount();
    }
}
