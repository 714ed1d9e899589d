/*
 * Keeps the client's block-mining input as static state: whether mining is active, plus the target
 * block, face and hit point, and whether that block is mud. recordStart and recordStop first offer
 * the event to Hooks.input and skip their own update when it returns true; recordContinue and
 * recordAttempt always update. Every start or attempt sets a one-shot trigger, bumps triggerEpoch
 * and stores AttackActionTracker's current input gesture. A separate last-trackable cache outlives
 * recordStop so peekRecentTarget can report the last solid block within a time window. Apart from
 * that cache, block states are read again from the level on every peek.
 */
package punchy.client.state;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import punchy.client.api.Hooks;
import punchy.client.fixes.ScreenOpen;
import punchy.client.gui.MissingAnimationPackWarnings;

public final class MiningActionTracker {

    /**
     * miningActive is set by start and continue and cleared by stop. triggered is set by start and
     * attempt and cleared only by consumeTrigger or by a screen opening in isMiningActive.
     */
    private static boolean miningActive;
    private static boolean triggered;
    private static boolean miningMud;
    private static BlockPos miningPos;
    private static Direction miningFace = Direction.NORTH;
    private static Vec3 miningHitLocation;
    /**
     * Goes up by one on every start or attempt, so a changed peekEpoch value means at least one
     * new action, even if the trigger was already consumed.
     */
    private static long triggerEpoch;
    private static long inputGesture = -1L;
    /**
     * Records the time of the last start, continue or attempt. 0 means none yet, and
     * wasRecentMining treats that as not recent.
     */
    private static long lastRecordNano;
    /**
     * These fields are filled only for a known, non-air block and are never cleared by a stop.
     */
    private static BlockPos lastTrackablePos;
    private static Direction lastTrackableFace = Direction.NORTH;
    private static Vec3 lastTrackableHitLocation;
    private static BlockState lastTrackableState;
    private static long lastTrackableNano;

    private MiningActionTracker() {
    }

    public static void recordStart() {
        recordStart(null, null);
    }

    public static void recordContinue() {
        recordContinue(null, null);
    }

    public static void recordStart(BlockPos pos) {
        recordStart(pos, null);
    }

    public static void recordStart(BlockPos pos, Direction face) {
        recordStart(pos, face, null);
    }

    /**
     * When the hook returns true, nothing here changes, not even the trigger or the epoch.
     */
    public static void recordStart(BlockPos pos, Direction face, Vec3 hitLocation) {
        if (Hooks.input("mine_start", true, 0.0, null)) {
            return;
        }
        recordStartBase(pos, face, hitLocation);
    }

    private static void recordStartBase(BlockPos pos, Direction face, Vec3 hitLocation) {
        MissingAnimationPackWarnings.recordAction();
        miningActive = true;
        triggered = true;
        triggerEpoch++;
        inputGesture = AttackActionTracker.peekInputGesture();
        miningPos = pos;
        // A null face keeps the previous face rather than resetting it.
        if (face != null) {
            miningFace = face;
        }
        miningHitLocation = hitLocation;
        BlockState state = resolveState(pos);
        miningMud = isMudBlock(state);
        cacheTrackableTarget(pos, face, hitLocation, state);
        lastRecordNano = System.nanoTime();
    }

    public static void recordContinue(BlockPos pos) {
        recordContinue(pos, null);
    }

    public static void recordContinue(BlockPos pos, Direction face) {
        recordContinue(pos, face, null);
    }

    /**
     * Unlike a start, this sets no trigger, leaves the epoch and gesture alone and skips the hook;
     * it only keeps the target and mud flag up to date while mining is held.
     */
    public static void recordContinue(BlockPos pos, Direction face, Vec3 hitLocation) {
        MissingAnimationPackWarnings.recordAction();
        miningActive = true;

        miningPos = pos;
        if (face != null) {
            miningFace = face;
        }
        miningHitLocation = hitLocation;
        BlockState state = resolveState(pos);
        miningMud = isMudBlock(state);
        cacheTrackableTarget(pos, face, hitLocation, state);
        lastRecordNano = System.nanoTime();
    }

    /**
     * Sets the trigger and the epoch like a start but leaves miningActive as it was, so it marks a
     * new action without opening a mining session.
     */
    public static void recordAttempt(BlockPos pos, Direction face, Vec3 hitLocation) {
        MissingAnimationPackWarnings.recordAction();
        triggered = true;
        triggerEpoch++;
        inputGesture = AttackActionTracker.peekInputGesture();
        miningPos = pos;
        if (face != null) {
            miningFace = face;
        }
        miningHitLocation = hitLocation;
        BlockState state = resolveState(pos);
        miningMud = isMudBlock(state);
        cacheTrackableTarget(pos, face, hitLocation, state);
        lastRecordNano = System.nanoTime();
    }

    public static void recordStop() {
        // The hook is asked only while mining is active; a stop when inactive always resets.
        if (isMiningActiveBase() && Hooks.input("mine_stop", true, 0.0, null)) {
            return;
        }
        recordStopBase();
    }

    /**
     * The trigger, the epoch, the gesture and the last-trackable cache survive a stop.
     */
    private static void recordStopBase() {
        miningActive = false;
        miningMud = false;
        miningPos = null;
        miningFace = Direction.NORTH;
        miningHitLocation = null;
    }

    /**
     * This has a side effect: while a screen is open, the first call fires the mine_stop hook,
     * ignores its result, ends the session, drops any pending trigger and reports false.
     */
    public static boolean isMiningActive() {
        boolean active = isMiningActiveBase();
        if (active && ScreenOpen.any()) {
            Hooks.input("mine_stop", true, 0.0, null);
            recordStopBase();
            consumeTrigger();
            return false;
        }
        return active;
    }

    private static boolean isMiningActiveBase() {
        return miningActive;
    }

    public static boolean isMiningMud() {
        return miningMud;
    }

    public static boolean consumeTrigger() {
        if (!triggered) {
            return false;
        }
        triggered = false;
        return true;
    }

    /**
     * Gives null when not mining, when there is no position or level, or when the block is now
     * air, for example once it has broken.
     */
    public static Target peekTarget() {
        if (!miningActive) {
            return null;
        }
        BlockState state = resolveState(miningPos);
        if (miningPos == null || state == null || state.isAir()) {
            return null;
        }
        return new Target(miningPos, miningFace, state, miningHitLocation);
    }

    public static Target peekRecentTarget(long windowNanos) {
        // Example: with a 200,000,000 ns window, a target cached 150 ms ago is returned and one
        // cached 250 ms ago is not.
        if (windowNanos <= 0L || lastTrackableNano <= 0L) {
            return null;
        }
        if (System.nanoTime() - lastTrackableNano > windowNanos) {
            return null;
        }
        if (lastTrackablePos == null || lastTrackableState == null || lastTrackableState.isAir()) {
            return null;
        }
        return new Target(lastTrackablePos, lastTrackableFace, lastTrackableState, lastTrackableHitLocation);
    }

    public static BlockPos peekPos() {
        return miningPos;
    }

    public static Direction peekFace() {
        return miningFace;
    }

    public static BlockState peekState() {
        return resolveState(miningPos);
    }

    public static long peekEpoch() {
        return triggerEpoch;
    }

    public static boolean belongsToCurrentInputGesture() {
        return inputGesture == AttackActionTracker.peekInputGesture();
    }

    public static boolean wasRecentMining(long windowNanos) {
        if (windowNanos <= 0L || lastRecordNano <= 0L) {
            return false;
        }
        return System.nanoTime() - lastRecordNano <= windowNanos;
    }

    /**
     * Gives null when there is no client level or position, and every caller handles that null.
     */
    private static BlockState resolveState(BlockPos pos) {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.level == null || pos == null) {
            return null;
        }
        return mc.level.getBlockState(pos);
    }

    private static boolean isMudBlock(BlockState state) {
        if (state == null) {
            return false;
        }
        return state.is(Blocks.MUD)
                || state.is(Blocks.PACKED_MUD)
                || state.is(Blocks.MUD_BRICKS)
                || state.is(Blocks.MUDDY_MANGROVE_ROOTS);
    }

    private static void cacheTrackableTarget(BlockPos pos, Direction face, Vec3 hitLocation, BlockState state) {
        if (pos == null || state == null || state.isAir()) {
            return;
        }
        // An immutable copy is stored so that later changes to a mutable position passed in cannot
        // move the cached target.
        lastTrackablePos = pos.immutable();
        // miningFace already holds the new face when one was given, so a null face falls back to
        // the last known face.
        lastTrackableFace = face != null ? face : miningFace;
        lastTrackableHitLocation = hitLocation;
        lastTrackableState = state;
        lastTrackableNano = System.nanoTime();
    }

    public record Target(BlockPos pos, Direction face, BlockState state, Vec3 hitLocation) {}
}
