/*
 * Reports which ways the local player is trying to move as four flags, merging the player's zza
 * and xxa values with the movement key states. of collects the inputs, with a missing options
 * object counting as no keys held, and fromAxes combines them.
 */
package punchy.client.state;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.player.LocalPlayer;

public record MovementIntent(boolean forward, boolean backward, boolean left, boolean right) {

    /**
     * Axis values within ±0.001 count as zero.
     */
    static final float AXIS_EPSILON = 0.001F;

    public static final MovementIntent NONE = new MovementIntent(false, false, false, false);

    public static MovementIntent of(Minecraft client) {
        if (client == null || client.player == null) return NONE;
        LocalPlayer player = client.player;
        Options options = client.options;
        boolean up = options != null && options.keyUp.isDown();
        boolean down = options != null && options.keyDown.isDown();
        boolean keyLeft = options != null && options.keyLeft.isDown();
        boolean keyRight = options != null && options.keyRight.isDown();
        return fromAxes(player.zza, player.xxa, up, down, keyLeft, keyRight);
    }

    static MovementIntent fromAxes(float zza, float xxa,
                                   boolean keyUp, boolean keyDown,
                                   boolean keyLeft, boolean keyRight) {
        // Positive zza means forward and positive xxa means left. Example: with zza 0.98 and the
        // down key held, forward is true and backward is false; with both axes at 0 and both up
        // and down held, both flags are true.
        boolean axisForward = zza > AXIS_EPSILON;
        boolean axisBackward = zza < -AXIS_EPSILON;
        boolean axisLeft = xxa > AXIS_EPSILON;
        boolean axisRight = xxa < -AXIS_EPSILON;

        // A held key counts unless the movement axis points the opposite way.
        boolean forwardIntent = axisForward || (keyUp && !axisBackward);
        boolean backwardIntent = axisBackward || (keyDown && !axisForward);
        boolean leftIntent = axisLeft || (keyLeft && !axisRight);
        boolean rightIntent = axisRight || (keyRight && !axisLeft);

        return new MovementIntent(forwardIntent, backwardIntent, leftIntent, rightIntent);
    }

    public boolean any() {
        return forward || backward || left || right;
    }

    public boolean horizontal() {
        return left || right;
    }
}
