/*
 * Playback state of the first-person pose: which clip plays, how far in, on which arm, and how it
 * blends in and out. The state machines set it up and start a clip; PunchyAnimationManager's tick
 * advances it, and the renderer reads it. The "Next" blend settings apply to the next clip started
 * and are used up by it.
 */
package punchy.client.animation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.HumanoidArm;

import punchy.client.animation.data.AnimationClip;

public final class PoseHandler {

    private AnimationClip currentClip;
    private boolean playing;
    /** Seconds into the current clip. */
    private float time;
    private float speed = 1.0f;
    /** null while both arms are posed together. */
    private HumanoidArm activeArm;
    private boolean looping;
    private float loopSpeed = 1.0f;
    private List<String> customFlags = new ArrayList<>();
    private float blendInDurationNext;
    private boolean blendInRealTimeNext;
    private float blendInDuration;
    private boolean blendInRealTime;
    private float smoothBlendOut;

    public void playWithBlendFromCurrent(AnimationClip clip, float speed, boolean loop) {
        currentClip = clip;
        playing = clip != null;
        time = 0.0f;
        this.speed = speed;
        looping = loop;
        blendInDuration = blendInDurationNext;
        blendInRealTime = blendInRealTimeNext;
        blendInDurationNext = 0.0f;
        blendInRealTimeNext = false;
        smoothBlendOut = 0.0f;
    }

    /** Advances by seconds of game time; a non-looping clip ends at its length, a looping one wraps. */
    public void tick(float seconds) {
        if (!playing) return;
        float length = currentClip.getLength();
        time += seconds * speed * (looping ? loopSpeed : 1.0f);
        if (time < length) return;
        if (looping && length > 0.0f) {
            time %= length;
        } else {
            time = length;
            playing = false;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public AnimationClip getCurrentClip() {
        return currentClip;
    }

    public float getTime() {
        return time;
    }

    public void setActiveArm(HumanoidArm arm) {
        activeArm = arm;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setLoopSpeed(float loopSpeed) {
        this.loopSpeed = loopSpeed;
    }

    public List<String> getCurrentCustomFlags() {
        return customFlags;
    }

    public void setCurrentCustomFlags(List<String> flags) {
        customFlags = flags == null ? new ArrayList<>() : new ArrayList<>(flags);
    }

    public void setBlendInDurationNext(float seconds) {
        blendInDurationNext = seconds;
    }

    public void setBlendInRealTimeNext() {
        blendInRealTimeNext = true;
    }

    public void setSmoothBlendOutOnFinish(float seconds) {
        smoothBlendOut = seconds;
    }
}
