/*
 * Builds an in-memory ResourceManager from strings and hands it to both reloaders, tuning first
 * and then clips. Each clip string becomes a resource keyed punchy:animations/<name>.json.
 */
package punchy.config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import punchy.client.animation.PunchyAnimationManager;

/** Reloads the tuning from a pack whose tuning.json is the given text, and clips given as "name={json}". */
public final class TuningPack {

    private TuningPack() {}

    public static void reload(String tuningJson, String... clips) {
        Map<Identifier, Resource> found = new HashMap<>();
        for (String clip : clips) {
            // Limit 2 splits only at the first '=', so any '=' inside the JSON survives;
            // "tap={\"length\":0.5}" gives the name tap. A clip with no '=' throws on parts[1].
            String[] parts = clip.split("=", 2);
            found.put(Identifier.fromNamespaceAndPath("punchy", "animations/" + parts[0] + ".json"), text(parts[1]));
        }
        ResourceManager manager = new ResourceManager() {
            @Override
            public Optional<Resource> getResource(Identifier id) {
                // Ignores the id, so any single-resource lookup reads as the tuning text.
                return Optional.of(text(tuningJson));
            }

            @Override
            public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
                // Ignores folder and filter: each listing gets the whole clip map, which is empty
                // when no clips are given.
                return found;
            }
        };
        PunchyTuningConfig.reload(manager);
        PunchyAnimationManager.reload(manager);
    }

    private static Resource text(String json) {
        // Opens a fresh stream on each call, so the same text can be read any number of times.
        return () -> new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
    }
}
