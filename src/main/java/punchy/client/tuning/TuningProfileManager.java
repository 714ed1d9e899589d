/*
 * Named copies of the whole live tuning (custom groups and animation entries) as <name>.json in
 * <config dir>/punchy/profiles, kept by a ProfileStore. Loading applies a copy to
 * PunchyTuningConfig and marks it active; unloading puts the pack's defaults back and clears the
 * mark. HandPoseProfiles keeps the editor targets beside these files.
 */
package punchy.client.tuning;

import java.nio.file.Path;
import java.util.List;

import punchy.config.PunchyTuningConfig;

public final class TuningProfileManager {

    private static final ProfileStore STORE = new ProfileStore("profiles", ".active_profile");

    private TuningProfileManager() {}

    public static List<String> listProfiles() {
        return STORE.list();
    }

    public static boolean saveCurrentAs(String name) {
        return STORE.write(name, PunchyTuningConfig.current());
    }

    public static boolean loadProfile(String name) {
        return STORE.load(name, PunchyTuningConfig.Data.class, PunchyTuningConfig::apply);
    }

    public static boolean deleteProfile(String name) {
        return STORE.delete(name);
    }

    public static String getActiveProfileName() {
        return STORE.active();
    }

    public static boolean unloadActiveProfileToDefault() {
        return STORE.unload(PunchyTuningConfig::resetToDefaults);
    }

    public static Path profilesDirectoryPath() {
        return STORE.directory();
    }
}
