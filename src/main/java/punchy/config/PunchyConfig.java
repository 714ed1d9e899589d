/*
 * The user's settings, read once at start from <config dir>/punchy.json. A missing file, or one
 * that cannot be read, leaves the defaults in Settings. The static getters are what the renderers
 * and state machines ask each frame; snapshot hands a copy to MenuBridgeConfig, which writes it
 * out as a settings profile.
 */
package punchy.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParseException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;

import punchy.client.menu.api.MenuLog;

public final class PunchyConfig {

    public static final class Settings {
        public boolean modEnabled = true;
        public boolean showEmptyOffhand = false;
        public boolean enableMud = true;
        /** Item ids, such as "minecraft:trident". */
        public List<String> itemBlacklist = new ArrayList<>();
    }

    private static Settings settings = new Settings();

    private PunchyConfig() {}

    public static void load() {
        Path file = FMLPaths.CONFIGDIR.get().resolve("punchy.json");
        Settings read = null;
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                read = PunchyTuningConfig.GSON.fromJson(reader, Settings.class);
            } catch (IOException | JsonParseException ex) {
                MenuLog.warn("Punchy: " + file + " could not be read, using the default settings", ex);
            }
        }
        settings = read == null ? new Settings() : read;
    }

    public static boolean isModEnabled() {
        return settings.modEnabled;
    }

    public static boolean showEmptyOffhand() {
        return settings.showEmptyOffhand;
    }

    public static boolean enableMud() {
        return settings.enableMud;
    }

    public static boolean isItemBlacklisted(ItemStack stack) {
        return !stack.isEmpty()
                && settings.itemBlacklist.contains(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
    }

    /** A copy through Gson, so a written profile never shares the live blacklist. */
    public static Settings snapshot() {
        return PunchyTuningConfig.GSON.fromJson(PunchyTuningConfig.GSON.toJson(settings), Settings.class);
    }
}
