/*
 * Checks that the platform service answers mod queries from the ModList, including display-name
 * fallbacks.
 */
package punchy.platform;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraftforge.fml.ModList;

class PlatformTest {

    @Test
    void modQueriesGoThroughTheModList() {
        ModList.add("examplemod", "Example Mod", Path.of("."));
        ModList.add("blankmod", "  ", Path.of("."));
        try {
            assertTrue(Services.PLATFORM.isModLoaded("examplemod"));
            assertFalse(Services.PLATFORM.isModLoaded("othermod"));
            assertEquals("Example Mod", Services.PLATFORM.getModDisplayName("examplemod"));
            // A blank display name falls back to the id, and an unknown id comes back as itself,
            // while a blank or null id gives an empty string.
            assertEquals("blankmod", Services.PLATFORM.getModDisplayName("blankmod"));
            assertEquals("othermod", Services.PLATFORM.getModDisplayName("othermod"));
            assertEquals("", Services.PLATFORM.getModDisplayName(" "));
            assertEquals("", Services.PLATFORM.getModDisplayName(null));
        } finally {
            ModList.removeMod("examplemod");
            ModList.removeMod("blankmod");
        }
    }
}
