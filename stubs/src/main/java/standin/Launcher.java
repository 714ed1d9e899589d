/*
 * Stand-in for Forge starting the client with mods: boots the mixins first, then hands over to
 * Client by name, so no game class loads before the transformer is in place. Argument: the game
 * directory (default "run").
 */
package standin;

public final class Launcher {

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        MixinLoader.boot();
        Class.forName("standin.Client").getMethod("run", String[].class).invoke(null, (Object) args);
    }
}
