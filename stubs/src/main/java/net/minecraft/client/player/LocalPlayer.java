/* Stand-in for the game's LocalPlayer: the client's own player and its movement input. */
package net.minecraft.client.player;

public class LocalPlayer extends AbstractClientPlayer {
    public float zza, xxa;
}
