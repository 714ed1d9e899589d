/* Stand-in for the game's render setup of a RenderType. */
package net.minecraft.client.renderer.rendertype;

public class RenderSetup {}
