/* Stand-in for the game's RenderBuffers: counts the flushes at frame end. */
package net.minecraft.client.renderer;

public class RenderBuffers {
    public int flushes;
    public void endFrame() { flushes++; }
}
