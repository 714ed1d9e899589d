/*
 * Checks CustomGroups, the user's item groups laid over the pack's: put writes into the live
 * tuning, a group counts as the user's own only when its items differ from the pack's as a set,
 * names match without regard to case but keep their stored spelling, and remove gives a pack group
 * its items back and drops one the pack lacks.
 */
package punchy.client.tuning;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import punchy.config.PunchyTuningConfig;
import punchy.config.TuningPack;

class CustomGroupsTest {

    @Test
    void ownGroupsAreTheUsersAndRemoveRestoresThePack() {
        TuningPack.reload("{\"customGroups\":[{\"name\":\"blades\",\"items\":[\"minecraft:iron_sword\",\"minecraft:stick\"]}]}");
        assertEquals(List.of("minecraft:iron_sword", "minecraft:stick"), CustomGroups.packItems("blades"));
        // The pack's items in another order are still the pack's group.
        assertTrue(CustomGroups.put("blades", List.of("minecraft:stick", "minecraft:iron_sword")));
        assertFalse(CustomGroups.own("blades"));
        // The reordered pack group is not listed as own.
        assertTrue(CustomGroups.ownGroups().isEmpty());

        CustomGroups.put("blades", List.of("minecraft:trident"));
        CustomGroups.put("Rods", List.of("minecraft:fishing_rod"));
        // Own groups keep the order they were put in.
        assertEquals(List.of("blades", "Rods"), List.copyOf(CustomGroups.ownGroups().keySet()));
        // Lookup by any case returns the stored spelling "Rods".
        assertEquals("Rods", CustomGroups.existing("RODS"));
        // put edits the live tuning itself.
        assertEquals(2, PunchyTuningConfig.current().customGroups.size());

        assertTrue(CustomGroups.remove("blades"));
        assertTrue(CustomGroups.remove("Rods"));
        // Removing blades restores the pack's two items; the user's Rods is gone after removal.
        assertEquals(List.of("minecraft:iron_sword", "minecraft:stick"), CustomGroups.live().get("blades"));
        assertNull(CustomGroups.existing("rods"));
    }
}
