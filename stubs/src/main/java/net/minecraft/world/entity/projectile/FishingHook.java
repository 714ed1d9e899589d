/* Stand-in for the game's fishing hook: the player who cast it. */
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class FishingHook extends Entity {
    private final Player owner;
    public FishingHook(Player owner) { this.owner = owner; }
    public Player getPlayerOwner() { return owner; }
}
