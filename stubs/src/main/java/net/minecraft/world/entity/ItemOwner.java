/* Stand-in for the game's ItemOwner: whatever holds a rendered item. */
package net.minecraft.world.entity;

public interface ItemOwner {}
