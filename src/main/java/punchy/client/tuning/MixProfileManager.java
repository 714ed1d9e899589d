/*
 * Named copies of the live custom animation entries alone (the clip mix), as <name>.json in
 * <config dir>/punchy/mixes, kept by a ProfileStore whose marker is
 * MenuBridgeMix.ACTIVE_PROFILE_FILE. The live groups are left alone by every call here; unloading
 * puts back the pack's entries only.
 */
package punchy.client.tuning;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import punchy.config.PunchyTuningConfig;

public final class MixProfileManager {

    private static final ProfileStore STORE = new ProfileStore("mixes", MenuBridgeMix.ACTIVE_PROFILE_FILE);
    private static final Type ENTRIES = new TypeToken<List<PunchyTuningConfig.CustomAnimationEntry>>() {}.getType();

    private MixProfileManager() {}

    public static List<String> listProfiles() {
        return STORE.list();
    }

    public static boolean saveCurrentAs(String name) {
        return STORE.write(name, PunchyTuningConfig.customAnimations());
    }

    public static boolean loadProfile(String name) {
        return STORE.load(name, ENTRIES, PunchyTuningConfig::setCustomAnimations);
    }

    public static boolean deleteProfile(String name) {
        return STORE.delete(name);
    }

    public static String getActiveProfileName() {
        return STORE.active();
    }

    public static void setActiveProfileName(String name) throws IOException {
        STORE.setActive(name);
    }

    public static boolean unloadActiveProfileToDefault() {
        return STORE.unload(PunchyTuningConfig::resetCustomAnimationsToDefaults);
    }

    public static Path profilesDirectoryPath() {
        return STORE.directory();
    }
}
