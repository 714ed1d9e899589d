package punchy.config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/** Reloads the tuning from a pack whose tuning.json is the given text. */
public final class TuningPack {

    private TuningPack() {}

    public static void reload(String tuningJson) {
        PunchyTuningConfig.reload(new ResourceManager() {
            @Override
            public Optional<Resource> getResource(Identifier id) {
                return Optional.of(() -> new ByteArrayInputStream(tuningJson.getBytes(StandardCharsets.UTF_8)));
            }

            @Override
            public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
                return Map.of();
            }
        });
    }
}
