/*
 * Passes menu profile operations straight to MixProfileManager. Only setActiveProfileName adds
 * behaviour, turning a failed marker write into a logged warning instead of an exception.
 */
package punchy.client.tuning;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import punchy.client.menu.api.MenuLog;

public final class MenuBridgeMix {

    public static final String ACTIVE_PROFILE_FILE = ".active_mix_profile";

    private MenuBridgeMix() {}

    public static Path profilesDirectory() {
        return MixProfileManager.profilesDirectoryPath();
    }

    public static List<String> listProfiles() {
        return MixProfileManager.listProfiles();
    }

    public static boolean saveCurrentAs(String name) {
        return MixProfileManager.saveCurrentAs(name);
    }

    public static boolean loadProfile(String name) {
        return MixProfileManager.loadProfile(name);
    }

    public static boolean deleteProfile(String name) {
        return MixProfileManager.deleteProfile(name);
    }

    public static String getActiveProfileName() {
        return MixProfileManager.getActiveProfileName();
    }

    public static void setActiveProfileName(String name) {
        // An IOException is only logged, so callers always return normally and cannot tell whether
        // the marker was written.
        try {
            MixProfileManager.setActiveProfileName(name);
        } catch (IOException ex) {
            MenuLog.warn("Punchy menu: the active setup marker could not be written", ex);
        }
    }

    public static boolean unloadActiveProfileToDefault() {
        return MixProfileManager.unloadActiveProfileToDefault();
    }
}
