/* Stand-in for Forge's FMLPaths: the game directory (settable, default the working directory) and config/ under it. */
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;
    private static Path gameDir = Path.of("").toAbsolutePath();
    public static void setGameDir(Path dir) { gameDir = dir; }
    public Path get() { return this == GAMEDIR ? gameDir : gameDir.resolve("config"); }
}
