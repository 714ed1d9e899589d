/* Stand-in for the game's EntityRenderState: position and light of an entity for one frame. */
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public double x, y, z;
    public int lightCoords;
}
