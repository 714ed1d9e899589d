/* Stand-in for Forge's mod info: the display name. */
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getDisplayName();
}
