/* Stand-in for the game's Player: eye height 1.62 and its abilities. */
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Avatar;

public class Player extends Avatar {
    private final Abilities abilities = new Abilities();
    public Player() { eyeHeight = 1.62f; }
    public Abilities getAbilities() { return abilities; }
}
