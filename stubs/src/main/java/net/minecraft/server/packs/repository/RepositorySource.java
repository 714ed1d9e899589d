/* Stand-in for the game's RepositorySource: hands its packs to a consumer. */
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

public interface RepositorySource {
    void loadPacks(Consumer<Pack> consumer);
}
