/* Stand-in for the game's ResourceManagerReloadListener: reads the resource manager on each reload. */
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void onResourceManagerReload(ResourceManager manager);
}
