/* Stand-in for the game's RenderBuffers: the flush at frame end. */
package net.minecraft.client.renderer;

public class RenderBuffers {
    public void endFrame() {}
}
