/* Stand-in for the game's boat entity. */
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;

public class AbstractBoat extends Entity {}
