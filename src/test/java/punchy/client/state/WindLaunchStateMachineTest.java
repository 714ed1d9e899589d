/*
 * Checks the wind launch: WindLaunchStateMachine watches vertical velocity each tick, and a jump
 * to 0.8 after a slower tick plays the pack's wind_launch clip for the held item with its custom
 * flags. A one-shot already playing makes the clip wait, and an entry with no clip instead marks
 * the fall as one from a launch, ended by touching the ground, after which a cooldown ignores new
 * spikes.
 */
package punchy.client.state;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import punchy.TestGame;
import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.config.TuningPack;

class WindLaunchStateMachineTest {

    /**
     * A stick launch plays the clip launch with the flag arms_up; a diamond sword launch has no
     * clip.
     */
    static final String TUNING = "{\"customAnimations\":["
            + "{\"type\":\"wind_launch\",\"items\":[\"minecraft:stick\"],\"clip\":\"launch\",\"customFlags\":[\"arms_up\"]},"
            + "{\"type\":\"wind_launch\",\"items\":[\"minecraft:diamond_sword\"]}]}";

    @TempDir
    Path game;
    Minecraft mc;
    final WindLaunchStateMachine machine = new WindLaunchStateMachine();
    final PoseHandler pose = PunchyAnimationManager.POSE_HANDLER;

    @BeforeEach
    void setUp() {
        mc = TestGame.fresh(game);
        // No player ends a launch fall left over from an earlier test.
        machine.tick(null);
        // The clips launch and busy are each given a length of 1.
        TuningPack.reload(TUNING, "launch={\"length\":1}", "busy={\"length\":1}");
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STICK));
    }

    /**
     * Sets only vertical velocity before the tick, so each call is one velocity reading.
     */
    private void tick(double vy) {
        mc.player.setDeltaMovement(new Vec3(0, vy, 0));
        machine.tick(mc);
    }

    @Test
    void anUpwardSpikePlaysTheLaunchClip() {
        // From 0.1 to 0.8 counts as a spike.
        tick(0.1);
        tick(0.8);
        assertEquals("launch", pose.getCurrentClip().getName());
        assertEquals(List.of("arms_up"), pose.getCurrentCustomFlags());
        // A launch that plays a clip does not mark the fall.
        assertFalse(WindLaunchStateMachine.fallFromLaunch(mc.player));
    }

    @Test
    void theClipWaitsBehindAPlayingOneShot() {
        pose.playWithBlendFromCurrent(PunchyAnimationManager.getClip("busy"), 1.0f, false);
        tick(0.0);
        tick(0.8);
        // Two spiking ticks pass while busy plays and busy stays the current clip.
        tick(0.8);
        assertEquals("busy", pose.getCurrentClip().getName());
        // Advancing the pose by 1.0 covers busy's length of 1 and ends it; the next tick then
        // plays the waiting launch.
        pose.tick(1.0f);
        tick(0.8);
        assertEquals("launch", pose.getCurrentClip().getName());
    }

    @Test
    void anEntryWithoutAClipSetsTheLaunchFallAndACooldownFollows() {
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));
        tick(0.0);
        tick(0.8);
        assertTrue(WindLaunchStateMachine.fallFromLaunch(mc.player));
        // Landing ends the launch fall.
        mc.player.setOnGround(true);
        tick(0.0);
        assertFalse(WindLaunchStateMachine.fallFromLaunch(mc.player));
        mc.player.setOnGround(false);
        // Within the ten cooldown ticks a new spike is ignored.
        tick(0.8);
        assertFalse(WindLaunchStateMachine.fallFromLaunch(mc.player));
        // The landing tick, the ignored spike and these eight make ten ticks since the launch, so
        // the next spike counts again.
        for (int i = 0; i < 8; i++) tick(0.0);
        tick(0.8);
        assertTrue(WindLaunchStateMachine.fallFromLaunch(mc.player));
    }
}
