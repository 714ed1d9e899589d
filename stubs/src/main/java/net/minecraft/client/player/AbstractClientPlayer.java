/* Stand-in for the game's client-side player; a plain instance serves as another player. */
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {}
