/*
 * Checks how MovementIntent merges the player's movement axes with the held movement keys into
 * four direction flags, dropping a key whose axis points the other way, and that a null client
 * gives NONE.
 */
package punchy.client.state;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;

import punchy.TestGame;

class MovementIntentTest {

    @TempDir
    Path game;

    @Test
    void axesAndHeldKeysMergeUnlessTheAxisPointsTheOtherWay() {
        Minecraft mc = TestGame.fresh(game);
        assertFalse(MovementIntent.of(mc).any());
        // The forward axis of 0.98 wins over the held back key, while the left key, with no
        // sideways axis against it, is kept.
        mc.player.zza = 0.98f;
        mc.options.keyDown.setDown(true);
        mc.options.keyLeft.setDown(true);
        MovementIntent intent = MovementIntent.of(mc);
        // Released again right after the reading so the key state does not carry into other tests.
        mc.options.keyDown.setDown(false);
        mc.options.keyLeft.setDown(false);
        assertEquals(new MovementIntent(true, false, true, false), intent);
        assertTrue(intent.horizontal());
        // Within the epsilon an axis counts as zero, so both held keys count.
        assertEquals(new MovementIntent(true, true, false, true), MovementIntent.fromAxes(0.0005f, -0.5f, true, true, false, false));
        assertEquals(MovementIntent.NONE, MovementIntent.of(null));
    }
}
