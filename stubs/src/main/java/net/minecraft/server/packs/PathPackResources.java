/* Stand-in for the game's folder pack: the resource ns:path is the file assets/ns/path under the root. */
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.Resource;

/**
 * Resolves every id under assets, whatever the pack type, and takes no pack location; the game's
 * folder pack reads assets or data by the pack type it is asked for.
 */
public class PathPackResources implements PackResources {
    private final Path root;
    public PathPackResources(Path root) { this.root = root; }
    @Override public Resource getRootResource(String file) { return resource(root.resolve(file)); }
    @Override public Resource getResource(Identifier id) {
        return resource(root.resolve("assets").resolve(id.getNamespace()).resolve(id.getPath()));
    }
    @Override public void listResources(String folder, BiConsumer<Identifier, Resource> output) {
        Path assets = root.resolve("assets");
        if (!Files.isDirectory(assets)) return;
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
            for (Path namespace : namespaces) {
                Path base = namespace.resolve(folder);
                if (!Files.isDirectory(base)) continue;
                try (Stream<Path> files = Files.walk(base)) {
                    files.filter(Files::isRegularFile).forEach(file -> output.accept(Identifier.fromNamespaceAndPath(
                            namespace.getFileName().toString(), namespace.relativize(file).toString().replace('\\', '/')), resource(file)));
                }
            }
        } catch (IOException ex) { throw new UncheckedIOException(ex); }
    }
    private static Resource resource(Path file) { return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null; }
    public record PathResourcesSupplier(Path root) implements Pack.ResourcesSupplier {
        @Override public PackResources openPrimary(PackLocationInfo location) { return new PathPackResources(root); }
    }
}
