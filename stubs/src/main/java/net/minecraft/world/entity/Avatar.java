/* Stand-in for the game's Avatar: a player-shaped living entity. */
package net.minecraft.world.entity;

public class Avatar extends LivingEntity {}
