/*
 * A static flag makes repeated register calls return immediately, and register binds no keys
 * itself.
 */
package punchy.client.tuning;

public final class MixPackKeybinds {

    private static boolean registered = false;

    private MixPackKeybinds() {}

    public static void register() {
        if (registered) return;
        registered = true;
    }
}
