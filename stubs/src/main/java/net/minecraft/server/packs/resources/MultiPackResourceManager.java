/* Stand-in for the game's MultiPackResourceManager: packs in order, a later pack's file wins. */
package net.minecraft.server.packs.resources;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;

/**
 * Takes no pack type; the game builds this manager for one pack type and asks each pack for that
 * type.
 */
public class MultiPackResourceManager implements ResourceManager {
    private final List<PackResources> packs;
    public MultiPackResourceManager(List<PackResources> packs) { this.packs = List.copyOf(packs); }
    @Override public Optional<Resource> getResource(Identifier id) {
        for (int i = packs.size() - 1; i >= 0; i--) {
            Resource resource = packs.get(i).getResource(id);
            if (resource != null) return Optional.of(resource);
        }
        return Optional.empty();
    }
    @Override public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>(Comparator.comparing(Identifier::toString));
        for (PackResources pack : packs) {
            pack.listResources(folder, (id, resource) -> {
                if (filter.test(id)) found.put(id, resource);
            });
        }
        return found;
    }
}
