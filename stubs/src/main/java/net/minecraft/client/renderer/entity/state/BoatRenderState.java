/* Stand-in for the game's render state of a boat. */
package net.minecraft.client.renderer.entity.state;

public class BoatRenderState extends EntityRenderState {}
