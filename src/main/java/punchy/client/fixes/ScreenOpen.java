/*
 * Whether any screen is open, which ends hand actions that a screen interrupts.
 */
package punchy.client.fixes;

import net.minecraft.client.Minecraft;

public final class ScreenOpen {

    private ScreenOpen() {
    }

    public static boolean any() {
        return Minecraft.getInstance().screen != null;
    }
}
