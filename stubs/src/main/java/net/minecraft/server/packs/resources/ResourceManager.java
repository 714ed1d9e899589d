/* Stand-in for the game's ResourceManager: resources by id across the loaded packs. */
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public interface ResourceManager {
    Optional<Resource> getResource(Identifier id);
    Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter);
}
