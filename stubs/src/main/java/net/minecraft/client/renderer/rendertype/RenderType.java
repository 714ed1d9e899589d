/* Stand-in for the game's RenderType: a named render setup. */
package net.minecraft.client.renderer.rendertype;

public class RenderType {
    public final String name;
    public final RenderSetup setup;
    private RenderType(String name, RenderSetup setup) {
        this.name = name;
        this.setup = setup;
    }
    static RenderType create(String name, RenderSetup setup) { return new RenderType(name, setup); }
}
