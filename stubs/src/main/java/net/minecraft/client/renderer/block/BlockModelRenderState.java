/* Stand-in for the game's render state of a block model, such as a minecart's contents. */
package net.minecraft.client.renderer.block;

public class BlockModelRenderState {}
