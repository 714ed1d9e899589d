/* Stand-in for Forge's ModList: the loaded mods by id, each with a display name and a root folder. */
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraftforge.forgespi.language.IModFileInfo;

/**
 * Forge reaches its list through ModList.get() and has no add or removeMod, which exist only here.
 */
public final class ModList {
    private static final Map<String, ModContainer> CONTAINERS = new HashMap<>();
    private static final Map<String, IModFileInfo> FILES = new HashMap<>();
    public static void add(String id, String displayName, Path root) {
        CONTAINERS.put(id, new ModContainer(() -> displayName));
        FILES.put(id, () -> root::resolve);
    }
    public static void removeMod(String id) {
        CONTAINERS.remove(id);
        FILES.remove(id);
    }
    public static boolean isLoaded(String id) { return CONTAINERS.containsKey(id); }
    public static Optional<ModContainer> getModContainerById(String id) { return Optional.ofNullable(CONTAINERS.get(id)); }
    public static IModFileInfo getModFileById(String id) { return FILES.get(id); }
}
