/*
 * Works out which side a returning loyalty trident comes back from, measured against where the
 * player faces, and holds the result briefly as a pending hand-in animation. sample runs while the
 * trident flies home and keeps the horizontal offset from the eye to the player's nearest
 * returning trident. onReturned turns that offset into front, right, left or back and arms it for
 * one hand. resolveHandIn then turns it into a clip lookup for up to PENDING_TICKS ticks. All
 * state is static and shared, and the sample is dropped on every return so one flight never
 * carries into the next.
 */
package punchy.client.state;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.phys.Vec3;

import punchy.config.PunchyTuningConfig;

public final class LoyaltyReturnDirection {

    /**
     * These are the entry types that resolveHandIn passes to CustomAnimationResolver.findEntry.
     */
    static final String FRONT = "hand_in_loyalty_front";
    static final String RIGHT = "hand_in_loyalty_right";
    static final String LEFT = "hand_in_loyalty_left";
    static final String BACK = "hand_in_loyalty_back";

    /**
     * A new sample nearer than this horizontally never replaces a stored one, so the last reading
     * taken farther out decides the side rather than one taken as the trident reaches the player.
     */
    private static final double MIN_SIDE_DISTANCE = 0.75;
    /**
     * classify gives no direction below this, which covers a trident almost straight above or
     * below the eye.
     */
    private static final double MIN_HORIZONTAL = 0.05;
    private static final double SEARCH_RADIUS = 96.0;
    static final int PENDING_TICKS = 60;
    private static final double HIDE_DISTANCE = 3.0;

    private static boolean haveSample;
    private static double sampleX;
    private static double sampleZ;

    private static String pendingType;
    private static InteractionHand pendingHand;
    /**
     * -1 together with a null pendingType means nothing is pending.
     */
    private static int pendingTick = -1;

    private LoyaltyReturnDirection() {
    }

    static void resetFlight() {
        haveSample = false;
    }

    /** True when the player's returning trident was found and sampled this call. */
    static boolean sample(Minecraft client) {
        if (client == null || client.player == null || client.level == null) {
            return false;
        }
        Player player = client.player;

        Vec3 eye = player.getEyePosition();
        ThrownTrident nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        // A trident counts as returning when it is owned by this player and either has no physics
        // or a positive return tick count; hideInWorld uses the same test. Squared distances are
        // enough to find the nearest one.
        for (ThrownTrident trident : client.level.getEntitiesOfClass(ThrownTrident.class,
                player.getBoundingBox().inflate(SEARCH_RADIUS),
                t -> t.getOwner() == player
                        && (t.isNoPhysics() || t.clientSideReturnTridentTickCount > 0))) {
            double distance = trident.position().distanceToSqr(eye);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = trident;
            }
        }
        if (nearest == null) {
            return false;
        }

        double dx = nearest.getX() - eye.x;
        double dz = nearest.getZ() - eye.z;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Keep the last sample taken far enough away; close samples only seed an empty one.
        if (horizontal >= MIN_SIDE_DISTANCE || !haveSample) {
            sampleX = dx;
            sampleZ = dz;
            haveSample = true;
        }
        return true;
    }

    static void onReturned(Minecraft client, InteractionHand hand) {
        // Pending state is cleared first, so a return with no usable sample leaves nothing from
        // the previous return.
        pendingType = null;
        pendingHand = null;
        pendingTick = -1;

        if (client == null || client.player == null) {
            haveSample = false;
            return;
        }

        if (!haveSample) {
            return;
        }
        String type = classify(sampleX, sampleZ, client.player.getYRot());
        // The sample is used up even when classify returns null.
        haveSample = false;
        if (type == null) {
            return;
        }

        pendingType = type;
        pendingHand = hand != null ? hand : InteractionHand.MAIN_HAND;
        // The tick stamp is what resolveHandIn measures expiry against.
        pendingTick = client.player.tickCount;
    }

    /**
     * The offset is turned by yaw into forward and right components, and the larger one wins, with
     * ties going to front or back. At yaw 0, sin is 0 and cos is 1, so forward = dz and right =
     * -dx: an offset of (0, 2) gives FRONT, and (-2, 0.5) gives right 2 against forward 0.5, so
     * RIGHT.
     */
    static String classify(double dx, double dz, float yaw) {
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal < MIN_HORIZONTAL) {
            return null;
        }
        double rad = Math.toRadians(yaw);
        double sin = Math.sin(rad);
        double cos = Math.cos(rad);
        // Project the offset onto the player's look direction and its right-hand side.
        double forward = -sin * dx + cos * dz;
        double right = -cos * dx - sin * dz;
        if (Math.abs(forward) >= Math.abs(right)) {
            return forward >= 0 ? FRONT : BACK;
        }
        return right > 0 ? RIGHT : LEFT;
    }

    /**
     * Only the local player's own returning trident is hidden, only in first person, and only
     * within 3 blocks of the eye. The check compares against 9 squared blocks.
     */
    public static boolean hideInWorld(Entity entity) {
        if (!(entity instanceof ThrownTrident trident)) {
            return false;
        }
        Minecraft client = Minecraft.getInstance();
        Player player = client.player;
        if (player == null || trident.getOwner() != player) {
            return false;
        }
        if (!client.options.getCameraType().isFirstPerson()) {
            return false;
        }
        boolean returning = trident.isNoPhysics() || trident.clientSideReturnTridentTickCount > 0;
        if (!returning) {
            return false;
        }
        return trident.position().distanceToSqr(player.getEyePosition()) <= HIDE_DISTANCE * HIDE_DISTANCE;
    }

    static void clearPending() {
        pendingType = null;
        pendingHand = null;
        pendingTick = -1;
    }

    /**
     * Gives a clip only for the pending hand holding a trident, and only when an entry exists for
     * the direction type, is not an explicit none, and resolves to a named clip rather than the
     * type fallback. A successful lookup does not clear the pending state, so repeated calls
     * return it until it expires.
     */
    static CustomAnimationResolver.ClipLookup resolveHandIn(ItemStack stack, InteractionHand hand) {
        String type = pendingType;
        if (type == null) {
            return null;
        }
        if (hand != pendingHand
                || stack == null || !(stack.getItem() instanceof TridentItem)) {
            return null;
        }
        Minecraft client = Minecraft.getInstance();
        if (client.player == null
                || client.player.tickCount - pendingTick > PENDING_TICKS || client.player.tickCount < pendingTick) {
            clearPending();
            return null;
        }
        PunchyTuningConfig.CustomAnimationEntry entry = CustomAnimationResolver.findEntry(stack, type);
        if (entry == null || CustomAnimationResolver.isExplicitNone(entry)) {
            return null;
        }

        CustomAnimationResolver.ClipLookup lookup = CustomAnimationResolver.resolveNamedOrTypeFallback(stack, type, entry, client, hand);
        if (lookup.clip() == null || lookup.usedTypeFallback()) {
            return null;
        }
        return lookup;
    }
}
