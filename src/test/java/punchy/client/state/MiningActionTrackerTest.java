/*
 * Exercises MiningActionTracker, the static record of the block the player is mining. A start
 * opens a session, raises the action epoch by one and sets a trigger that reads true once; a
 * continue retargets the session without a new action; a stop closes it but keeps the last solid
 * block as a timed recent target; an attempt raises the epoch and sets the trigger without a
 * session. A listener registered once per class can veto the start, and an open screen ends
 * mining.
 */
package punchy.client.state;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import punchy.TestGame;
import punchy.client.api.Hooks;

class MiningActionTrackerTest {

    /**
     * Static so the listener built in the static block can read it; reset after each test.
     */
    static boolean vetoStart;

    static {
        // Registered once when the class loads rather than per test. Returning true for
        // "mine_start" while the flag is set is what makes the tracker refuse the start below.
        Hooks.register(new Hooks.Listener() {
            @Override
            public boolean input(String action, boolean pressed, double value, InteractionHand hand) {
                return vetoStart && action.equals("mine_start");
            }
        });
    }

    @TempDir
    Path game;
    Minecraft mc;
    final BlockPos stone = new BlockPos(1, 0, 0);
    final BlockPos mud = new BlockPos(2, 0, 0);

    @BeforeEach
    void setUp() {
        mc = TestGame.fresh(game);
        mc.level.setBlock(stone, Blocks.STONE.defaultBlockState());
        mc.level.setBlock(mud, Blocks.MUD.defaultBlockState());
        // Stopping ends any session and consuming drops any trigger left unread, so each test
        // begins idle.
        MiningActionTracker.recordStop();
        MiningActionTracker.consumeTrigger();
    }

    @AfterEach
    void tearDown() {
        vetoStart = false;
    }

    @Test
    void startContinueAttemptAndStop() {
        // Read before the start, which adds one to it.
        long epoch = MiningActionTracker.peekEpoch();
        MiningActionTracker.recordStart(stone, Direction.UP);
        assertTrue(MiningActionTracker.isMiningActive());
        assertFalse(MiningActionTracker.isMiningMud());
        assertEquals(stone, MiningActionTracker.peekTarget().pos());
        assertTrue(MiningActionTracker.belongsToCurrentInputGesture());
        // The trigger is read once: the second read after the same start is false.
        assertTrue(MiningActionTracker.consumeTrigger());
        assertFalse(MiningActionTracker.consumeTrigger());

        // A continue keeps the face it is not given and starts no new action.
        MiningActionTracker.recordContinue(mud);
        assertTrue(MiningActionTracker.isMiningMud());
        assertEquals(Direction.UP, MiningActionTracker.peekTarget().face());
        // Still one above the start, since the continue adds no action.
        assertEquals(epoch + 1, MiningActionTracker.peekEpoch());
        assertFalse(MiningActionTracker.consumeTrigger());

        MiningActionTracker.recordStop();
        assertFalse(MiningActionTracker.isMiningActive());
        assertNull(MiningActionTracker.peekTarget());
        // A window of Long.MAX_VALUE accepts a target of any age.
        assertEquals(mud, MiningActionTracker.peekRecentTarget(Long.MAX_VALUE).pos());

        // An attempt marks a new action without opening a session.
        MiningActionTracker.recordAttempt(stone, Direction.DOWN, new Vec3(1.5, 1, 0.5));
        assertFalse(MiningActionTracker.isMiningActive());
        assertTrue(MiningActionTracker.consumeTrigger());
        assertEquals(epoch + 2, MiningActionTracker.peekEpoch());
        // The attempt's face replaces the UP given at the start.
        assertEquals(Direction.DOWN, MiningActionTracker.peekFace());
    }

    @Test
    void aHookVetoesTheStartAndAnOpenScreenEndsMining() {
        vetoStart = true;
        long epoch = MiningActionTracker.peekEpoch();
        MiningActionTracker.recordStart(stone, Direction.UP);
        // A vetoed start neither opens a session nor moves the epoch.
        assertFalse(MiningActionTracker.isMiningActive());
        assertEquals(epoch, MiningActionTracker.peekEpoch());

        vetoStart = false;
        MiningActionTracker.recordStart(stone, Direction.UP);
        // An open screen makes mining inactive and eats the trigger without a stop call, and
        // closing it again does not bring the session back.
        mc.screen = new Screen();
        assertFalse(MiningActionTracker.isMiningActive());
        assertFalse(MiningActionTracker.consumeTrigger());
        mc.screen = null;
        assertFalse(MiningActionTracker.isMiningActive());
    }

    @Test
    void theRecentTargetIsTheLastSolidBlockWithinTheWindow() throws InterruptedException {
        MiningActionTracker.recordStart(stone, Direction.UP);
        // Air is never cached, so the stone stays the recent target.
        MiningActionTracker.recordContinue(new BlockPos(9, 9, 9));
        assertNull(MiningActionTracker.peekTarget());
        assertEquals(stone, MiningActionTracker.peekRecentTarget(Long.MAX_VALUE).pos());
        // The window is in nanoseconds: after a 2 ms sleep, a window of 1,000,000 (1 ms) has
        // passed.
        Thread.sleep(2);
        assertNull(MiningActionTracker.peekRecentTarget(1_000_000L));
        // A zero window never matches.
        assertNull(MiningActionTracker.peekRecentTarget(0L));
        // The recent-mining check follows the same window as the recent target.
        assertTrue(MiningActionTracker.wasRecentMining(Long.MAX_VALUE));
        assertFalse(MiningActionTracker.wasRecentMining(1_000_000L));
    }
}
