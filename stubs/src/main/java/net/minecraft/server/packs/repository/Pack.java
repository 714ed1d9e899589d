/* Stand-in for the game's Pack: a pack whose pack.mcmeta was read, with its type and selection settings. */
package net.minecraft.server.packs.repository;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;

/**
 * Keeps nothing of pack.mcmeta but that it has a pack object: no title, description or pack
 * format, so no compatibility check, which the game's Pack holds and reports.
 */
public class Pack {
    private final PackLocationInfo location;
    private final ResourcesSupplier resources;
    private final PackType packType;
    private final PackSelectionConfig selection;
    private Pack(PackLocationInfo location, ResourcesSupplier resources, PackType packType, PackSelectionConfig selection) {
        this.location = location;
        this.resources = resources;
        this.packType = packType;
        this.selection = selection;
    }
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType packType,
                                         PackSelectionConfig selection) {
        Resource meta = resources.openPrimary(location).getRootResource("pack.mcmeta");
        if (meta == null) return null;
        try (Reader reader = new InputStreamReader(meta.open(), StandardCharsets.UTF_8)) {
            // A pack.mcmeta without a "pack" object is no pack.
            if (!new JsonParser().parse(reader).getAsJsonObject().get("pack").isJsonObject()) return null;
        } catch (Exception ex) { return null; }
        return new Pack(location, resources, packType, selection);
    }
    public PackResources open() { return resources.openPrimary(location); }
    public PackType getPackType() { return packType; }
    public boolean isRequired() { return selection.required(); }
    public Position getDefaultPosition() { return selection.defaultPosition(); }
    public enum Position {
        TOP, BOTTOM
    }
    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
    }
}
