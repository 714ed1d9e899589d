/* Stand-in for the game's render state of an avatar. */
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState extends EntityRenderState {}
