/* Stand-in for the game's RenderType: made from a name and a render setup. */
package net.minecraft.client.renderer.rendertype;

public class RenderType {
    private RenderType() {}
    static RenderType create(String name, RenderSetup setup) { return new RenderType(); }
}
