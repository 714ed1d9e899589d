/*
 * A packed light stored on a minecart render state, added by MinecartRenderStateMixin and read by
 * AbstractMinecartRendererMixin. -1 means no light is stored and the renderer's own light stays.
 */
package punchy.client.render;

public interface MinecartLightState {
    int punchy$getLight();
    void punchy$setLight(int light);
}
