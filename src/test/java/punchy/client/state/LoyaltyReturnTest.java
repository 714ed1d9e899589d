/*
 * Checks the catch of a returning loyalty trident: LoyaltyReturnDirection samples on which side of
 * the player their own returning trident flies, and when a trident then appears in a hand,
 * HandEquipStateMachine plays the clip the pack maps to that side. The pending return and the
 * sampled flight are static, so setup clears both before each test. The tests also cover the
 * sixty-tick window between sample and catch, how an offset becomes a side, and when the thrown
 * trident is hidden in first person.
 */
package punchy.client.state;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import punchy.TestGame;
import punchy.client.animation.PunchyAnimationManager;
import punchy.config.TuningPack;

class LoyaltyReturnTest {

    @TempDir
    Path game;
    Minecraft mc;

    @BeforeEach
    void setUp() {
        mc = TestGame.fresh(game);
        // The equip machine keeps static state; a tick with no client runs before the loyalty
        // state is cleared, so the first real tick starts from this test's setup.
        HandEquipStateMachine.tick(null);
        LoyaltyReturnDirection.clearPending();
        LoyaltyReturnDirection.resetFlight();
        // The pack maps a right-side hand-in with a trident to the clip catch_right, given a
        // length of 0.5 by the second string.
        TuningPack.reload("{\"customAnimations\":[{\"type\":\"hand_in_loyalty_right\",\"items\":[\"minecraft:trident\"],\"clip\":\"catch_right\"}]}",
                "catch_right={\"length\":0.5}");
    }

    /**
     * Builds a trident owned by the local player, marked as returning by a positive return tick
     * count, at height 1.62 and the given horizontal offset, and adds it to the level.
     */
    private ThrownTrident returning(double x, double z) {
        ThrownTrident trident = new ThrownTrident();
        trident.setOwner(mc.player);
        trident.clientSideReturnTridentTickCount = 1;
        trident.setPos(x, 1.62, z);
        mc.level.addEntity(trident);
        return trident;
    }

    @Test
    void aTridentReturningFromTheRightPlaysTheRightHandIn() {
        // An x of -2 reads as the player's right, as the classify test shows for (-2, 0.5).
        ThrownTrident trident = returning(-2, 0);
        HandEquipStateMachine.tick(mc);
        // A last reading close in, on the other side, does not replace the one taken farther out.
        trident.setPos(0.3, 1.62, 0);
        HandEquipStateMachine.tick(mc);
        // No trident is in a hand yet, so the sample alone starts no hand-in.
        assertFalse(HandEquipStateMachine.isEquipInProgress());
        // A trident in the main hand completes the return, and the side sampled earlier picks
        // catch_right.
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TRIDENT));
        HandEquipStateMachine.tick(mc);
        assertEquals("catch_right", PunchyAnimationManager.POSE_HANDLER.getCurrentClip().getName());
        assertTrue(HandEquipStateMachine.isEquipInProgress());
    }

    @Test
    void aFlightWhoseTridentLeftTheLevelIsDroppedAfterSixtyTicks() {
        // Sampled at tick 0 and landed at tick 60, 60 ticks apart, which is still inside the
        // window.
        flightLeftThenLands(0, 60);
        assertTrue(HandEquipStateMachine.isEquipInProgress());
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // The hand and the pose are emptied so the second flight starts with no clip playing and
        // no trident held.
        PunchyAnimationManager.POSE_HANDLER.playWithBlendFromCurrent(null, 1.0f, false);
        // Sampled at tick 100 and landed at tick 200, 100 ticks apart, past the sixty-tick window,
        // so no hand-in plays.
        flightLeftThenLands(100, 200);
        assertFalse(HandEquipStateMachine.isEquipInProgress());
    }

    /** Sampled from the right at tick seen, then gone to a slot not in hand; a trident lands in the main hand at tick landed. */
    private void flightLeftThenLands(int seen, int landed) {
        mc.player.tickCount = seen;
        ThrownTrident trident = returning(-2, 0);
        HandEquipStateMachine.tick(mc);
        mc.level.removeEntity(trident);
        mc.player.tickCount = landed;
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TRIDENT));
        HandEquipStateMachine.tick(mc);
    }

    @Test
    void theHandInWaitsSixtyTicksForTheHandHoldingTheTrident() {
        ItemStack trident = new ItemStack(Items.TRIDENT);
        returning(-2, 0);
        LoyaltyReturnDirection.sample(mc);
        // The return is recorded for the off hand, so only that hand with a trident can claim the
        // clip.
        LoyaltyReturnDirection.onReturned(mc, InteractionHand.OFF_HAND);
        // Both a trident in the other hand and a stick in the right hand miss.
        assertNull(LoyaltyReturnDirection.resolveHandIn(trident, InteractionHand.MAIN_HAND));
        assertNull(LoyaltyReturnDirection.resolveHandIn(new ItemStack(Items.STICK), InteractionHand.OFF_HAND));
        // Sampled at tick 0: at tick 60 the gap is 60 and still resolves, at tick 61 it is 61 and
        // the return expires.
        mc.player.tickCount = 60;
        assertEquals("catch_right", LoyaltyReturnDirection.resolveHandIn(trident, InteractionHand.OFF_HAND).clip().getName());
        mc.player.tickCount = 61;
        assertNull(LoyaltyReturnDirection.resolveHandIn(trident, InteractionHand.OFF_HAND));
        // Expired means gone, even back inside the window.
        mc.player.tickCount = 10;
        assertNull(LoyaltyReturnDirection.resolveHandIn(trident, InteractionHand.OFF_HAND));
    }

    @Test
    void theSideIsMeasuredAgainstWhereThePlayerFaces() {
        // With the third argument at 0, a positive second offset reads FRONT and a negative one
        // BACK, a negative first offset RIGHT and a positive one LEFT; at (-2, 0.5) the larger
        // sideways part decides.
        assertEquals(LoyaltyReturnDirection.FRONT, LoyaltyReturnDirection.classify(0, 2, 0));
        assertEquals(LoyaltyReturnDirection.RIGHT, LoyaltyReturnDirection.classify(-2, 0.5, 0));
        assertEquals(LoyaltyReturnDirection.LEFT, LoyaltyReturnDirection.classify(2, 0, 0));
        assertEquals(LoyaltyReturnDirection.BACK, LoyaltyReturnDirection.classify(0, -2, 0));
        // An offset this small gives no side at all.
        assertNull(LoyaltyReturnDirection.classify(0.01, 0.01, 0));
    }

    @Test
    void onlyOnesOwnReturningTridentCloseByIsHiddenInFirstPerson() {
        // At distance 2 the returning trident is hidden, at 4 it is not, so the cut lies between
        // the two.
        ThrownTrident near = returning(0, 2);
        assertTrue(LoyaltyReturnDirection.hideInWorld(near));
        assertFalse(LoyaltyReturnDirection.hideInWorld(returning(0, 4)));
        // A return tick count of 0 means the trident is not returning, and it is shown.
        near.clientSideReturnTridentTickCount = 0;
        assertFalse(LoyaltyReturnDirection.hideInWorld(near));
        // Without an owner the trident is shown even with physics off: only the player's own
        // trident is hidden.
        near.noPhysics = true;
        near.setOwner(null);
        assertFalse(LoyaltyReturnDirection.hideInWorld(near));
        near.setOwner(mc.player);
        // Outside first person the trident is shown again even though it is owned, returning and
        // near.
        mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        assertFalse(LoyaltyReturnDirection.hideInWorld(near));
    }
}
