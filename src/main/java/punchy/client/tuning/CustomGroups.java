/*
 * Reads and edits the tuning config's custom item groups through reflection on two static fields
 * of PunchyTuningConfig: the live group map and the defaults state loaded from the resource pack.
 * A group counts as the user's own when it exists live and either has no pack definition or holds
 * different items from the pack, ignoring order. Reflection failures yield an empty map or null.
 * Write methods return false when the live map rejects changes.
 */
package punchy.client.tuning;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import punchy.config.PunchyTuningConfig;

public final class CustomGroups {

    private CustomGroups() {}

    @SuppressWarnings("unchecked")
    public static Map<String, List<String>> live() {
        try {
            Field f = registryField;
            // The Field is looked up once and cached in registryField. setAccessible lets a
            // non-public field be read.
            if (f == null) { f = PunchyTuningConfig.class.getDeclaredField("REGISTRY_CUSTOM_GROUPS"); f.setAccessible(true); registryField = f; }
            Object o = f.get(null);
            // The map itself is returned, not a copy, so put and remove below change the config
            // directly. Any non-map value gives an immutable empty map.
            return o instanceof Map<?, ?> m ? (Map<String, List<String>>) m : Map.of();
        } catch (ReflectiveOperationException | RuntimeException ignored) { return Map.of(); }
    }

    private static Field registryField;
    private static Field defaultsField;

    public static List<String> packItems(String name) {
        if (name == null) return null;
        try {
            Field f = defaultsField;
            if (f == null) { f = PunchyTuningConfig.class.getDeclaredField("DEFAULTS_RESOURCE_STATE"); f.setAccessible(true); defaultsField = f; }
            Object d = f.get(null);
            if (!(d instanceof PunchyTuningConfig.Data data) || data.customGroups == null) return null;
            // Returns the pack's own list for the first exact, case-sensitive name match. null
            // means the pack does not define the group.
            for (PunchyTuningConfig.CustomGroupDefinition g : data.customGroups) if (g != null && name.equals(g.name)) return g.items;
            return null;
        } catch (ReflectiveOperationException | RuntimeException ignored) { return null; }
    }

    public static boolean fromPack(String name) {
        return packItems(name) != null;
    }

    public static boolean own(String name) {
        List<String> items = live().get(name);
        if (items == null) return false;
        List<String> pack = packItems(name);
        // Example: pack [b, a] with live [a, b] sorts to equal lists, so the group is not own.
        // Live [a] differs from the pack, so it is own.
        return pack == null || !sameItems(pack, items);
    }

    private static boolean sameItems(List<String> a, List<String> b) {
        // Both lists are copied so sorting never reorders the callers' lists.
        List<String> x = new ArrayList<>(a), y = new ArrayList<>(b);
        Collections.sort(x); Collections.sort(y);
        return x.equals(y);
    }

    public static Map<String, List<String>> ownGroups() {
        Map<String, List<String>> out = new LinkedHashMap<>();
        List<String> names = new ArrayList<>(live().keySet());
        // Names are sorted case-insensitively, and the LinkedHashMap keeps that order in the
        // result.
        names.sort(String.CASE_INSENSITIVE_ORDER);
        for (String name : names) {
            if (name == null || !own(name)) continue;
            List<String> c = new ArrayList<>(live().get(name));
            Collections.sort(c);
            out.put(name, c);
        }
        return out;
    }

    public static String existing(String name) {
        if (name == null) return null;
        for (String k : live().keySet()) {
            // Matches ignoring case and returns the stored spelling. If keys differ only by case,
            // the first in the map's iteration order wins.
            if (k != null && k.toLowerCase(Locale.ROOT).equals(name.toLowerCase(Locale.ROOT))) return k;
        }
        return null;
    }

    public static boolean put(String name, List<String> items) {
        // The empty Map.of() returned after a reflection failure throws
        // UnsupportedOperationException here, which becomes false.
        try { live().put(name, new ArrayList<>(items)); return true; } catch (UnsupportedOperationException ignored) { return false; }
    }

    public static boolean remove(String name) {
        try {
            List<String> pack = packItems(name);
            // Removing a pack-defined group restores the pack's items instead of deleting the
            // entry.
            if (pack != null) live().put(name, new ArrayList<>(pack));
            else live().remove(name);
            return true;
        } catch (UnsupportedOperationException ignored) { return false; }
    }
}
