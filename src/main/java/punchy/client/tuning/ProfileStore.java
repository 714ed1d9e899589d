/*
 * One folder of named JSON files under <config dir>/punchy, plus a marker file in it naming the
 * file in use ("" = none). TuningProfileManager, MixProfileManager and MenuBridgeConfig each keep
 * one store and differ only in the folder, the marker and what they write and apply. A name maps
 * to <name>.json straight in the folder; a blank name, or one that would leave the folder, is
 * refused. Deleting the file in use clears the marker. Failed reads and writes are logged and
 * become false, except setActive, whose callers decide what a failed marker means.
 */
package punchy.client.tuning;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import com.google.gson.JsonParseException;

import net.minecraftforge.fml.loading.FMLPaths;

import punchy.client.menu.api.MenuLog;
import punchy.config.PunchyTuningConfig;

public final class ProfileStore {

    private static final String SUFFIX = ".json";

    private final String folder;
    private final String marker;

    public ProfileStore(String folder, String marker) {
        this.folder = folder;
        this.marker = marker;
    }

    public Path directory() {
        // Resolved on each call: the config folder follows the game directory.
        return FMLPaths.CONFIGDIR.get().resolve("punchy").resolve(folder);
    }

    public List<String> list() {
        Path dir = directory();
        if (!Files.isDirectory(dir)) return List.of();
        // Only *.json counts, so the marker and the editor's .targets files never show as names.
        try (Stream<Path> files = Files.list(dir)) {
            return files.map(p -> p.getFileName().toString())
                    .filter(n -> n.endsWith(SUFFIX))
                    .map(n -> n.substring(0, n.length() - SUFFIX.length()))
                    .sorted()
                    .toList();
        } catch (IOException ex) {
            MenuLog.warn("Punchy: " + dir + " could not be listed", ex);
            return List.of();
        }
    }

    public boolean write(String name, Object value) {
        Path file = file(name);
        if (file == null) return false;
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, PunchyTuningConfig.GSON.toJson(value));
            return true;
        } catch (IOException ex) {
            MenuLog.warn("Punchy: " + file + " could not be written", ex);
            return false;
        }
    }

    /** Reads <name>.json as type, hands it to apply and marks the name active. */
    public <T> boolean load(String name, Type type, Consumer<T> apply) {
        Path file = file(name);
        if (file == null || !Files.isRegularFile(file)) return false;
        T value;
        try (Reader reader = Files.newBufferedReader(file)) {
            value = PunchyTuningConfig.GSON.fromJson(reader, type);
        } catch (IOException | JsonParseException ex) {
            MenuLog.warn("Punchy: " + file + " could not be read", ex);
            return false;
        }
        // An empty file reads as null: nothing to apply.
        if (value == null) return false;
        apply.accept(value);
        return mark(name);
    }

    public boolean delete(String name) {
        Path file = file(name);
        try {
            if (file == null || !Files.deleteIfExists(file)) return false;
        } catch (IOException ex) {
            MenuLog.warn("Punchy: " + file + " could not be deleted", ex);
            return false;
        }
        if (name.equals(active())) mark("");
        return true;
    }

    public String active() {
        Path file = directory().resolve(marker);
        try {
            return Files.isRegularFile(file) ? Files.readString(file) : "";
        } catch (IOException ex) {
            MenuLog.warn("Punchy: " + file + " could not be read", ex);
            return "";
        }
    }

    public void setActive(String name) throws IOException {
        Files.createDirectories(directory());
        Files.writeString(directory().resolve(marker), name);
    }

    /** Runs reset (the pack's defaults back) and clears the marker. */
    public boolean unload(Runnable reset) {
        reset.run();
        return mark("");
    }

    private boolean mark(String name) {
        try {
            setActive(name);
            return true;
        } catch (IOException ex) {
            MenuLog.warn("Punchy: the active profile marker in " + directory() + " could not be written", ex);
            return false;
        }
    }

    private Path file(String name) {
        if (name == null || name.isBlank()) return null;
        Path dir = directory();
        Path file = dir.resolve(name + SUFFIX);
        // A name holding a separator lands in another folder: refused, so no command writes
        // outside this one.
        return dir.equals(file.getParent()) ? file : null;
    }
}
