/*
 * The camera offset and rotation that the playing animation asks for, read by CameraMixin each
 * frame. offset hands out a fresh vector because the mixin rotates it in place.
 */
package punchy.client.render;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class CameraAnimationState {

    private static final Vector3f OFFSET = new Vector3f();
    private static final Quaternionf ROTATION = new Quaternionf();
    private static boolean active;

    private CameraAnimationState() {
    }

    public static void set(Vector3f offset, Quaternionf rotation) {
        OFFSET.set(offset);
        ROTATION.set(rotation);
        active = true;
    }

    public static void clear() {
        OFFSET.zero();
        ROTATION.identity();
        active = false;
    }

    public static boolean isActive() {
        return active;
    }

    public static Vector3f offset() {
        return new Vector3f(OFFSET);
    }

    public static Quaternionf rotation() {
        return ROTATION;
    }
}
