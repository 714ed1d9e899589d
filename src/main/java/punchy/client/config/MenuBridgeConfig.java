/*
 * Settings profiles: copies of PunchyConfig's settings as <name>.json in
 * <config dir>/punchy/settings, kept by a ProfileStore with a marker naming the one in use
 * ("" = none). HandPoseProfiles pairs them with tuning profiles of the same sanitized name.
 */
package punchy.client.config;

import java.io.IOException;
import java.nio.file.Path;

import punchy.client.menu.api.MenuLog;
import punchy.client.tuning.ProfileStore;
import punchy.config.PunchyConfig;

public final class MenuBridgeConfig {

    private static final ProfileStore STORE = new ProfileStore("settings", ".active_profile");

    private MenuBridgeConfig() {}

    public static Path profilesDirectory() {
        return STORE.directory();
    }

    public static String sanitizeProfileName(String name) {
        if (name == null) return null;
        // Separators and dots become '_', so a name is always one file straight in the folder.
        return name.trim().replaceAll("[^\\p{L}\\p{Nd} _-]", "_");
    }

    public static boolean saveCurrentAs(String name, PunchyConfig.Settings snapshot) {
        return STORE.write(name, snapshot);
    }

    public static String getActiveProfileName() {
        return STORE.active();
    }

    public static void setActiveProfileName(String name) {
        try {
            STORE.setActive(name);
        } catch (IOException ex) {
            MenuLog.warn("Punchy: the active settings profile marker could not be written", ex);
        }
    }
}
