/*
 * The tuning that decides which clip plays for which item: custom item groups and custom animation
 * entries. On every client resource reload, reload reads assets/punchy/tuning.json from the topmost
 * pack that has one (the built-in pack's, unless a pack above it holds its own) into
 * DEFAULTS_RESOURCE_STATE and rebuilds the live state from it. The live group map and entry
 * list are what the resolvers read; profiles replace them through apply and read them back through
 * current. CustomGroups reads DEFAULTS_RESOURCE_STATE and REGISTRY_CUSTOM_GROUPS by reflection, so
 * their names and types stay as they are.
 */
package punchy.config;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import punchy.client.menu.api.MenuLog;

public final class PunchyTuningConfig {

    private static final Identifier DEFAULTS_ID = Identifier.fromNamespaceAndPath("punchy", "tuning.json");
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static final class Data {
        public List<CustomGroupDefinition> customGroups = new ArrayList<>();
        public List<CustomAnimationEntry> customAnimations = new ArrayList<>();
    }

    public static final class CustomGroupDefinition {
        public String name;
        public List<String> items = new ArrayList<>();
    }

    public static final class CustomAnimationEntry {
        public String type;
        /** Item ids, or "#name" for a custom group. */
        public List<String> items = new ArrayList<>();
        public String clip;
        public boolean skipBlendIn;
        public boolean skipBlendOut;
        /** 0 keeps the clip's own speed. */
        public float loopSpeed;
        public List<String> customFlags = new ArrayList<>();
    }

    private static Data DEFAULTS_RESOURCE_STATE = new Data();
    private static final Map<String, List<String>> REGISTRY_CUSTOM_GROUPS = new LinkedHashMap<>();
    private static final List<CustomAnimationEntry> CUSTOM_ANIMATIONS = new ArrayList<>();

    private PunchyTuningConfig() {
    }

    /** Reload callback: a missing or broken tuning file leaves empty defaults rather than stopping the reload. */
    public static void reload(ResourceManager manager) {
        Data defaults = new Data();
        Optional<Resource> resource = manager.getResource(DEFAULTS_ID);
        if (resource.isPresent()) {
            try (Reader reader = new InputStreamReader(resource.get().open(), StandardCharsets.UTF_8)) {
                Data read = GSON.fromJson(reader, Data.class);
                if (read != null) defaults = read;
            } catch (IOException | JsonParseException ex) {
                MenuLog.warn("Punchy: the tuning defaults could not be read", ex);
            }
        }
        DEFAULTS_RESOURCE_STATE = defaults;
        apply(defaults);
    }

    /** A deep copy of the live groups and entries, safe to write out or keep. */
    public static Data current() {
        Data data = new Data();
        REGISTRY_CUSTOM_GROUPS.forEach((name, items) -> {
            CustomGroupDefinition group = new CustomGroupDefinition();
            group.name = name;
            group.items = new ArrayList<>(items);
            data.customGroups.add(group);
        });
        data.customAnimations = copy(CUSTOM_ANIMATIONS);
        return data;
    }

    /** Replaces the live groups and entries with copies of those in data. */
    public static void apply(Data data) {
        REGISTRY_CUSTOM_GROUPS.clear();
        if (data.customGroups != null) {
            for (CustomGroupDefinition group : data.customGroups) {
                if (group != null && group.name != null) {
                    REGISTRY_CUSTOM_GROUPS.put(group.name, group.items == null ? new ArrayList<>() : new ArrayList<>(group.items));
                }
            }
        }
        setCustomAnimations(data.customAnimations);
    }

    public static void resetToDefaults() {
        apply(DEFAULTS_RESOURCE_STATE);
    }

    /** Puts back the pack's entries alone, leaving the live groups as they are. */
    public static void resetCustomAnimationsToDefaults() {
        setCustomAnimations(DEFAULTS_RESOURCE_STATE.customAnimations);
    }

    /** The live entry list, in priority order. */
    public static List<CustomAnimationEntry> customAnimations() {
        return CUSTOM_ANIMATIONS;
    }

    public static void setCustomAnimations(List<CustomAnimationEntry> entries) {
        List<CustomAnimationEntry> copied = copy(entries);
        CUSTOM_ANIMATIONS.clear();
        CUSTOM_ANIMATIONS.addAll(copied);
    }

    /** Copies through Gson, so no list is ever shared between a profile and the live state. */
    private static List<CustomAnimationEntry> copy(List<CustomAnimationEntry> entries) {
        List<CustomAnimationEntry> out = new ArrayList<>();
        if (entries == null) return out;
        for (CustomAnimationEntry entry : entries) {
            if (entry != null) out.add(GSON.fromJson(GSON.toJson(entry), CustomAnimationEntry.class));
        }
        return out;
    }
}
