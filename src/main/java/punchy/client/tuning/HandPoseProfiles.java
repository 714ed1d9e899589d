/*
 * Handles hand-pose profile commands by combining TuningProfileManager profiles, EditorTargets
 * data kept in the same profiles directory, and MenuBridgeConfig's settings profiles with their
 * active-name marker. save and load touch editor targets only after the tuning profile call
 * succeeds. use, useNone and saveFromEditor also decide which settings profile name is marked
 * active, and an empty name means none.
 */
package punchy.client.tuning;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import punchy.client.api.EditorTargets;
import punchy.client.config.MenuBridgeConfig;
import punchy.config.PunchyConfig;

public final class HandPoseProfiles {

    private HandPoseProfiles() {}

    public static List<String> list() {
        return TuningProfileManager.listProfiles();
    }

    public static boolean exists(String name) {
        return name != null && !name.isBlank() && list().contains(name);
    }

    public static boolean save(String name) {
        boolean ok = name != null && !name.isBlank() && TuningProfileManager.saveCurrentAs(name);
        // Editor targets are written only when the tuning profile was saved.
        if (ok) EditorTargets.save(directory(), name);
        return ok;
    }

    public static boolean load(String name) {
        boolean ok = exists(name) && TuningProfileManager.loadProfile(name);
        if (ok) EditorTargets.load(directory(), name);
        return ok;
    }

    public static boolean delete(String name) {
        // Editor targets are deleted first, whether or not the tuning profile exists or is
        // deleted.
        EditorTargets.delete(directory(), name);
        return exists(name) && TuningProfileManager.deleteProfile(name);
    }

    public static String inUse() {
        String menu = MenuBridgeConfig.getActiveProfileName();
        // A non-blank active name from the menu takes precedence over the tuning manager's own.
        return menu == null || menu.isBlank() ? TuningProfileManager.getActiveProfileName() : menu;
    }

    public static boolean saveFromEditor(String name) {
        String safe = MenuBridgeConfig.sanitizeProfileName(name);
        if (safe == null || safe.isBlank()) return false;
        Path settings = MenuBridgeConfig.profilesDirectory().resolve(safe + ".json");
        // If a settings file already exists under the sanitized name, only the tuning profile and
        // editor targets are saved. Otherwise a new settings profile is first written from
        // PunchyConfig.snapshot() and marked active, then they are saved too.
        if (Files.isRegularFile(settings)) return save(safe);
        if (!MenuBridgeConfig.saveCurrentAs(safe, PunchyConfig.snapshot())) return false;
        MenuBridgeConfig.setActiveProfileName(safe);
        return save(safe);
    }

    public static boolean use(String name) {
        if (!load(name)) return false;
        String safe = MenuBridgeConfig.sanitizeProfileName(name);
        boolean settings = safe != null && Files.isRegularFile(MenuBridgeConfig.profilesDirectory().resolve(safe + ".json"));
        // The marker is set only when a settings file matches the profile; otherwise it is cleared
        // to empty.
        MenuBridgeConfig.setActiveProfileName(settings ? safe : "");
        return true;
    }

    public static boolean useNone() {
        MenuBridgeConfig.setActiveProfileName("");
        // The marker is cleared first, so it stays cleared even if the unload returns false.
        return TuningProfileManager.unloadActiveProfileToDefault();
    }

    public static Path directory() {
        return TuningProfileManager.profilesDirectoryPath();
    }
}
