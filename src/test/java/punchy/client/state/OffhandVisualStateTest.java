/*
 * Checks who draws the offhand: OffhandVisualState.resolve turns nine input flags into a Snapshot
 * whose owner is the held item, a procedural hand, a dual-handed pose, a hidden empty hand or
 * nothing at all. An ItemAsks answer of true or false overrides the defaults, riding a boat hands
 * the offhand to the paddle, and the showEmptyOffhand setting shows a bare hand procedurally
 * instead of hiding it.
 */
package punchy.client.state;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.vehicle.AbstractBoat;
import net.minecraftforge.fml.loading.FMLPaths;

import punchy.TestGame;
import punchy.client.api.ItemAsks;
import punchy.client.state.OffhandVisualState.Inputs;
import punchy.client.state.OffhandVisualState.Owner;
import punchy.config.PunchyConfig;

class OffhandVisualStateTest {

    /**
     * Null means no answer from ItemAsks, so the default rules apply; the static supplier reads it
     * on each resolve.
     */
    static Boolean answer;

    static {
        ItemAsks.register(() -> answer);
    }

    @TempDir
    Path game;

    static Owner owner(Inputs inputs) {
        return OffhandVisualState.resolve(inputs).owner();
    }

    @Test
    void theOwnerFollowsItemAsksBoatPaddlesAndTheEmptyOffhandSetting() throws Exception {
        Minecraft mc = TestGame.fresh(game);
        // bare has every flag false, item sets only the first, and dual also sets the fourth.
        Inputs bare = new Inputs(false, false, false, false, false, false, false, false, false);
        Inputs item = new Inputs(true, false, false, false, false, false, false, false, false);
        Inputs dual = new Inputs(true, false, false, true, false, false, false, false, false);
        // With no answer, a bare offhand is hidden and an item is drawn as itself.
        assertEquals(Owner.EMPTY_HIDDEN, owner(bare));
        assertEquals(Owner.ITEM, owner(item));
        try {
            // An answer of false suppresses a lone item, but the fourth flag still gives a
            // dual-handed pose.
            answer = false;
            assertEquals(Owner.SUPPRESSED, owner(item));
            assertEquals(Owner.DUAL_HANDED, owner(dual));
            answer = true;
            assertEquals(Owner.PROCEDURAL, owner(new Inputs(false, false, false, false, false, false, false, true, false)));
        } finally {
            // Cleared in finally so a failed assertion does not leave an answer for later
            // resolves.
            answer = null;
        }

        mc.player.startRiding(new AbstractBoat());
        OffhandVisualState.Snapshot paddle = OffhandVisualState.resolve(bare);
        // In a boat even a bare offhand is drawn as an item, with both snapshot booleans true.
        assertEquals(new OffhandVisualState.Snapshot(Owner.ITEM, true, true), paddle);
        mc.player.startRiding(null);

        Files.createDirectories(FMLPaths.CONFIGDIR.get());
        // With empty offhands shown, a bare hand becomes procedural, the sixth flag still
        // suppresses it, and null inputs are suppressed.
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("punchy.json"), "{\"showEmptyOffhand\": true}");
        PunchyConfig.load();
        assertEquals(Owner.PROCEDURAL, owner(bare));
        assertEquals(Owner.SUPPRESSED, owner(new Inputs(false, false, false, false, false, true, false, false, false)));
        assertEquals(Owner.SUPPRESSED, OffhandVisualState.resolve(null).owner());
    }
}
