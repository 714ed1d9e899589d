/* Stand-in for Iris's first-person hand renderer: counts the passes it draws; the translucent pass flushes the buffers. */
package net.irisshaders.iris.pathways;

import net.minecraft.client.renderer.RenderBuffers;

public class HandRenderer {
    public int passes;
    private final RenderBuffers bufferSource = new RenderBuffers();
    public void renderSolid() { passes++; }
    public void renderTranslucent() {
        passes++;
        bufferSource.endFrame();
    }
}
