/*
 * The item ids the hand-pose editor is posing for. The editor sets them; HandPoseProfiles saves,
 * loads and deletes them with each tuning profile as <name>.targets beside its <name>.json, a
 * suffix that the profile list never shows. A profile without a targets file loads as no targets.
 */
package punchy.client.api;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import punchy.client.menu.api.MenuLog;
import punchy.config.PunchyTuningConfig;

public final class EditorTargets {

    private static final Type IDS = new TypeToken<List<String>>() {}.getType();
    private static final List<String> TARGETS = new ArrayList<>();

    private EditorTargets() {}

    public static List<String> targets() {
        return List.copyOf(TARGETS);
    }

    public static void setTargets(List<String> itemIds) {
        TARGETS.clear();
        TARGETS.addAll(itemIds);
    }

    public static void save(Path dir, String name) {
        Path file = file(dir, name);
        try {
            Files.createDirectories(dir);
            Files.writeString(file, PunchyTuningConfig.GSON.toJson(TARGETS));
        } catch (IOException ex) {
            MenuLog.warn("Punchy: " + file + " could not be written", ex);
        }
    }

    public static void load(Path dir, String name) {
        Path file = file(dir, name);
        List<String> read = null;
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                read = PunchyTuningConfig.GSON.fromJson(reader, IDS);
            } catch (IOException | JsonParseException ex) {
                MenuLog.warn("Punchy: " + file + " could not be read", ex);
            }
        }
        setTargets(read == null ? List.of() : read);
    }

    public static void delete(Path dir, String name) {
        Path file = file(dir, name);
        try {
            Files.deleteIfExists(file);
        } catch (IOException ex) {
            MenuLog.warn("Punchy: " + file + " could not be deleted", ex);
        }
    }

    private static Path file(Path dir, String name) {
        return dir.resolve(name + ".targets");
    }
}
