/* Stand-in for the game's thrown trident: its owner and the client-side return counter. */
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.Entity;

public class ThrownTrident extends Entity {
    public int clientSideReturnTridentTickCount;
    private Entity owner;
    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }
}
