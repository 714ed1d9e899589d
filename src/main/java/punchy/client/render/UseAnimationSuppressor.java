/*
 * Per-hand switches that hide vanilla's use animation, and the release timing that lets the
 * use_duration property count down after a release. The animation code sets them;
 * UseDurationPropertyMixin reads them. A start tick of -1 means no release is tracked.
 */
package punchy.client.render;

import java.util.Arrays;

import net.minecraft.world.InteractionHand;

public final class UseAnimationSuppressor {

    private static final boolean[] SUPPRESSED = new boolean[InteractionHand.values().length];
    private static final long[] RELEASE_START_TICK = {-1L, -1L};
    private static final int[] RELEASE_START_REMAINING = {-1, -1};
    private static boolean forced;

    private UseAnimationSuppressor() {
    }

    public static void suppress(InteractionHand hand, boolean on) {
        SUPPRESSED[hand.ordinal()] = on;
    }

    public static boolean isSuppressed(InteractionHand hand) {
        return SUPPRESSED[hand.ordinal()];
    }

    public static void setForced(boolean on) {
        forced = on;
    }

    public static boolean isForced() {
        return forced;
    }

    public static void recordReleaseStart(InteractionHand hand, long tick, int remainingTicks) {
        RELEASE_START_TICK[hand.ordinal()] = tick;
        RELEASE_START_REMAINING[hand.ordinal()] = remainingTicks;
    }

    public static long getReleaseStartTick(InteractionHand hand) {
        return RELEASE_START_TICK[hand.ordinal()];
    }

    public static int getReleaseStartRemainingTicks(InteractionHand hand) {
        return RELEASE_START_REMAINING[hand.ordinal()];
    }

    public static void clearReleaseStart() {
        Arrays.fill(RELEASE_START_TICK, -1L);
        Arrays.fill(RELEASE_START_REMAINING, -1);
    }
}
