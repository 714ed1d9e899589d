/*
 * Checks setups saved under the temporary game directory. HandPoseProfiles saves the live tuning
 * together with the editor targets under a name, loads it back, marks the one in use and deletes
 * it; saving from the editor also writes a settings profile, and use switches the settings profile
 * when one of that name exists. MenuBridgeMix saves only the custom animation entries, leaving
 * groups alone, and a marker that cannot be written is reported on standard error rather than
 * thrown.
 */
package punchy.client.tuning;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraftforge.fml.loading.FMLPaths;

import punchy.client.api.EditorTargets;
import punchy.client.config.MenuBridgeConfig;
import punchy.config.PunchyTuningConfig;
import punchy.config.TuningPack;

class HandPoseProfilesTest {

    @TempDir
    Path game;

    @BeforeEach
    void setUp() {
        FMLPaths.setGameDir(game);
        // The pack holds one attack entry with clip jab, which a reset to defaults brings back.
        TuningPack.reload("{\"customAnimations\":[{\"type\":\"attack\",\"clip\":\"jab\"}]}");
    }

    @Test
    void profilesKeepTheTuningAndTheEditorTargets() {
        CustomGroups.put("blades", List.of("minecraft:stick"));
        EditorTargets.setTargets(List.of("minecraft:trident"));
        assertTrue(HandPoseProfiles.save("duel"));
        // Blank names and names that reach outside the folder are refused.
        assertFalse(HandPoseProfiles.save(" "));
        assertFalse(HandPoseProfiles.save("../duel"));
        assertEquals(List.of("duel"), HandPoseProfiles.list());

        // Tuning and targets are wiped so the load below must restore both from the file.
        PunchyTuningConfig.resetToDefaults();
        EditorTargets.setTargets(List.of());
        assertTrue(HandPoseProfiles.load("duel"));
        assertEquals(List.of("minecraft:stick"), CustomGroups.live().get("blades"));
        assertEquals(List.of("minecraft:trident"), EditorTargets.targets());
        assertEquals("duel", HandPoseProfiles.inUse());
        assertFalse(HandPoseProfiles.load("nope"));

        assertTrue(HandPoseProfiles.delete("duel"));
        // Deleting the profile in use clears the in-use marker, and the targets file goes with it.
        assertEquals("", HandPoseProfiles.inUse());
        assertFalse(Files.exists(HandPoseProfiles.directory().resolve("duel.targets")));
        assertEquals(List.of(), HandPoseProfiles.list());
        assertFalse(HandPoseProfiles.delete("duel"));
    }

    @Test
    void useMarksAMatchingSettingsProfileAndNoneGoesBackToThePack() throws Exception {
        // The first save from the editor writes the settings and the tuning profile, the second
        // finds the settings there and writes the tuning profile alone.
        assertTrue(HandPoseProfiles.saveFromEditor(" My set! "));
        // " My set! " is trimmed and its "!" becomes "_", giving the saved name "My set_".
        assertTrue(Files.readString(MenuBridgeConfig.profilesDirectory().resolve("My set_.json")).contains("\"modEnabled\": true"));
        assertEquals("My set_", HandPoseProfiles.inUse());
        assertEquals(List.of("My set_"), HandPoseProfiles.list());
        // "My set!" cleans to the same name, so the second save finds the settings file already
        // there.
        assertTrue(HandPoseProfiles.saveFromEditor("My set!"));

        assertTrue(HandPoseProfiles.save("plain"));
        assertTrue(HandPoseProfiles.use("plain"));
        // plain has no settings profile, so the settings marker stays blank.
        assertEquals("", MenuBridgeConfig.getActiveProfileName());
        assertEquals("plain", HandPoseProfiles.inUse());
        assertTrue(HandPoseProfiles.use("My set_"));
        // My set_ has a settings profile, so it becomes the active one.
        assertEquals("My set_", MenuBridgeConfig.getActiveProfileName());
        assertFalse(HandPoseProfiles.use("nope"));

        CustomGroups.put("rods", List.of("minecraft:fishing_rod"));
        // Going back to the pack also drops the user's own groups.
        assertTrue(HandPoseProfiles.useNone());
        assertEquals("", HandPoseProfiles.inUse());
        assertTrue(CustomGroups.live().isEmpty());
    }

    @Test
    void mixesKeepTheEntriesAloneAndAFailedMarkerIsLogged() throws Exception {
        // The first entry's clip is changed before the mix is saved, so the mix holds haymaker.
        PunchyTuningConfig.customAnimations().get(0).clip = "haymaker";
        assertTrue(MenuBridgeMix.saveCurrentAs("heavy"));
        PunchyTuningConfig.resetCustomAnimationsToDefaults();
        // A group added after the reset must survive loading the mix, which carries entries only.
        CustomGroups.put("rods", List.of("minecraft:fishing_rod"));

        assertTrue(MenuBridgeMix.loadProfile("heavy"));
        assertEquals("haymaker", PunchyTuningConfig.customAnimations().get(0).clip);
        assertTrue(CustomGroups.live().containsKey("rods"));
        assertEquals(List.of("heavy"), MenuBridgeMix.listProfiles());
        assertEquals("heavy", MenuBridgeMix.getActiveProfileName());
        // Unloading returns the entries to the pack's jab and clears the mix marker.
        assertTrue(MenuBridgeMix.unloadActiveProfileToDefault());
        assertEquals("jab", PunchyTuningConfig.customAnimations().get(0).clip);
        assertEquals("", MenuBridgeMix.getActiveProfileName());
        assertTrue(MenuBridgeMix.deleteProfile("heavy"));
        assertFalse(MenuBridgeMix.loadProfile("heavy"));

        // A folder where the marker goes makes the write fail.
        Path marker = MenuBridgeMix.profilesDirectory().resolve(MenuBridgeMix.ACTIVE_PROFILE_FILE);
        Files.delete(marker);
        Files.createDirectory(marker);
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        // Standard error is captured to read the warning, and restored in finally so later output
        // is not lost.
        System.setErr(new PrintStream(err, true));
        try {
            MenuBridgeMix.setActiveProfileName("heavy");
        } finally {
            System.setErr(old);
        }
        // The call returns normally; the failure shows only as this message.
        assertTrue(err.toString().contains("the active setup marker could not be written"));
    }
}
