/* Stand-in for the game's PackResources: files of one pack; a missing file gives null. */
package net.minecraft.server.packs;

import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;

public interface PackResources {
    Resource getRootResource(String file);
    Resource getResource(Identifier id);
    void listResources(String folder, BiConsumer<Identifier, Resource> output);
}
