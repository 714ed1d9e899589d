/*
 * One first-person clip, read with Gson from a pack's assets/punchy/animations/<name>.json. The
 * file holds the timing only; the name comes from the file name, set by PunchyAnimationManager when
 * it loads the clip.
 */
package punchy.client.animation.data;

public final class AnimationClip {

    private transient String name;
    /** Seconds. */
    private float length;
    private boolean loop;
    private float speed = 1.0f;
    private boolean dualHanded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getLength() {
        return length;
    }

    public boolean isLoop() {
        return loop;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isDualHanded() {
        return dualHanded;
    }
}
