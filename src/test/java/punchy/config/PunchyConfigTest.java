package punchy.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.FMLPaths;

class PunchyConfigTest {

    @TempDir
    Path game;

    @Test
    void settingsComeFromPunchyJsonAndAMissingFileMeansDefaults() throws Exception {
        FMLPaths.setGameDir(game);
        Path file = FMLPaths.CONFIGDIR.get().resolve("punchy.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"enableMud\": false, \"itemBlacklist\": [\"minecraft:trident\"]}");
        PunchyConfig.load();
        assertFalse(PunchyConfig.enableMud());
        assertTrue(PunchyConfig.isModEnabled());
        assertTrue(PunchyConfig.isItemBlacklisted(new ItemStack(Items.TRIDENT)));
        assertFalse(PunchyConfig.isItemBlacklisted(new ItemStack(Items.STICK)));
        PunchyConfig.snapshot().itemBlacklist.clear();
        assertTrue(PunchyConfig.isItemBlacklisted(new ItemStack(Items.TRIDENT)));

        Files.delete(file);
        PunchyConfig.load();
        assertTrue(PunchyConfig.enableMud());
        assertFalse(PunchyConfig.showEmptyOffhand());
        assertFalse(PunchyConfig.isItemBlacklisted(new ItemStack(Items.TRIDENT)));
    }
}
