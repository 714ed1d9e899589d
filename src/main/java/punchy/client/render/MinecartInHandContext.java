/*
 * Marks the frame in which a minecart is drawn as a held item, with the vertical shift for its
 * TNT contents. The item renderer calls begin before drawing the cart and end after it;
 * AbstractMinecartRendererMixin reads the context at both ends of the contents call.
 */
package punchy.client.render;

public final class MinecartInHandContext {

    private static boolean active;
    private static float tntOffset;

    private MinecartInHandContext() {
    }

    public static void begin(float offset) {
        active = true;
        tntOffset = offset;
    }

    public static void end() {
        active = false;
        tntOffset = 0.0f;
    }

    public static boolean isActive() {
        return active;
    }

    public static float getTntOffset() {
        return tntOffset;
    }
}
