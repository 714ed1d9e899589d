/* Stand-in for the game's Item: its registry holder and how long it can be used. */
package net.minecraft.world.item;

import net.minecraft.core.Holder;

public class Item {
    final int useDuration;
    private final Holder.Reference<Item> holder = new Holder.Reference<>(this);
    public Item(int useDuration) { this.useDuration = useDuration; }
    public Holder.Reference<Item> builtInRegistryHolder() { return holder; }
}
