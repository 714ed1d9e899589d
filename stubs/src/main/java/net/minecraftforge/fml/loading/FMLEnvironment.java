/* Stand-in for Forge's FMLEnvironment: whether the game runs as a normal install (settable). */
package net.minecraftforge.fml.loading;

public final class FMLEnvironment {
    public static boolean production = true;
}
