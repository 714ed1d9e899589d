/*
 * Watches the local player's vertical speed every tick and reacts to a sudden upward spike by
 * queuing the main-hand item's configured "wind_launch" clip, or by raising a flag that reports a
 * plain launch fall while the player stays airborne. tick compares this tick's speed with last
 * tick's through isLaunch, advances any queued clip through tickPending, honours a cooldown, then
 * resolves a new clip through CustomAnimationResolver. A queued clip waits while a non-looping
 * clip is playing, and play hands the pose setup to AnimationIntentCoordinator.
 */
package punchy.client.state;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import punchy.client.animation.AnimationIntentCoordinator;
import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;
import punchy.config.PunchyTuningConfig;

public class WindLaunchStateMachine {

    /** Wind launch detection: a reactive upward-velocity-spike detector.
     * Minimum upward speed (blocks/tick) to qualify as a launch at all. */
    static final double LAUNCH_SPEED = 0.75;

    /** Minimum upward velocity change in a single tick to qualify as a launch. */
    static final double LAUNCH_KICK = 0.45;

    /**
     * Static, so every instance shares it and fallFromLaunch(LocalPlayer) can read it. It is set
     * when a launch finds a config entry but no playable clip. It is cleared when there is no
     * player, or on landing, water, gliding or flying.
     */
    private static boolean fallFromLaunch = false;

    /** Returns whether the last launch had no playable clip and the local
     * player is still airborne. */
    public static boolean fallFromLaunch(LocalPlayer p) {
        return fallFromLaunch && p != null && !p.onGround();
    }

    /**
     * Number of ticks that reach the cooldown check after a handled launch, during which new
     * launches are ignored.
     */
    private static final int COOLDOWN_TICKS = 10;
    /**
     * Maximum number of ticks a queued clip is deferred behind a playing one-shot clip before it
     * plays anyway.
     */
    private static final int MAX_WAIT_TICKS = 12;
    private static final float CLIP_BLEND_SECONDS = 0.15f;

    /**
     * Vertical speed seen on the previous tick. It is reset to zero when there is no player, so
     * the first tick after that compares against 0.
     */
    private double previousVy;
    private int cooldown = 0;

    /**
     * Non-null only while a launch clip is queued; tickPending clears it as it plays the clip.
     */
    private AnimationClip pendingClip;
    private PunchyTuningConfig.CustomAnimationEntry pendingEntry;
    private int pendingWait;

    public void tick(Minecraft mc) {
        LocalPlayer p = mc == null ? null : mc.player;
        if (p == null) {
            previousVy = 0;
            fallFromLaunch = false;
            pendingClip = null;
            return;
        }

        // Landing, water, gliding or flying ends the launch reaction.
        if (p.onGround() || p.isInWater() || p.isFallFlying() || p.getAbilities().flying) {
            fallFromLaunch = false;
        }

        double vy = p.getDeltaMovement().y;
        // The old value is copied before the field is overwritten below, so isLaunch compares
        // against last tick and not against this one.
        double previousVy = this.previousVy;
        boolean launched = isLaunch(previousVy, vy)
            && !p.getAbilities().flying && !p.isFallFlying() && !p.isInWater() && !p.isPassenger();
        // Stored before any early return, so ticks spent in cooldown or ignored still track speed
        // and a stale value cannot make a later tick look like a spike.
        this.previousVy = vy;

        // A queued clip advances even while the cooldown is running.
        tickPending(mc);

        // With cooldown 10, the next ten ticks each decrement and return, so the eleventh tick is
        // the first that can react to a new launch.
        if (cooldown > 0) { cooldown--; return; }
        if (!launched) return;

        // Don't preempt an in-flight equip animation.
        if (HandEquipStateMachine.isEquipInProgress()) return;

        ItemStack main = p.getMainHandItem();
        PunchyTuningConfig.CustomAnimationEntry entry = CustomAnimationResolver.findEntry(main, "wind_launch");
        if (entry == null) return;

        // The cooldown starts only once an entry exists, so items without a wind_launch entry
        // never block later launches.
        cooldown = COOLDOWN_TICKS;
        String clipName = CustomAnimationResolver.resolveSingleName(entry);
        if (clipName == null || clipName.isBlank()) {
            // No clip configured -- fall back to the plain launch fall.
            fallFromLaunch = true;
            return;
        }

        CustomAnimationResolver.ClipLookup lookup = CustomAnimationResolver.resolveNamedOrTypeFallback(main, "wind_launch", entry, mc, InteractionHand.MAIN_HAND);
        if (lookup.clip() == null) {
            // Clip not available -- fall back to the plain launch fall.
            fallFromLaunch = true;
            return;
        }

        pendingClip = lookup.clip();
        pendingEntry = entry;
        pendingWait = MAX_WAIT_TICKS;
        // Tried at once, so the clip plays on the launch tick itself unless a one-shot clip is
        // busy.
        tickPending(mc);
    }

    /** Whether one tick's upward velocity is a launch: fast enough upward and
     * reached by a large enough single-tick change. */
    static boolean isLaunch(double previousVy, double vy) {
        // Example: previousVy 0.1 and vy 0.8 gives 0.8 ≥ 0.75 and a kick of 0.7 ≥ 0.45, which is a
        // launch. A steady 0.8 after 0.8 has a kick of 0, which is not.
        return vy >= LAUNCH_SPEED && vy - previousVy >= LAUNCH_KICK;
    }

    private void tickPending(Minecraft mc) {
        if (pendingClip == null) return;
        PoseHandler pose = PunchyAnimationManager.POSE_HANDLER;
        boolean oneShotBusy = pose.isPlaying()
            && pose.getCurrentClip() != null
            && !pose.getCurrentClip().isLoop();
        // The post-decrement means that starting from 12, twelve busy ticks return. On the next
        // call pendingWait reads 0, and the clip plays over the one-shot.
        if (oneShotBusy && pendingWait-- > 0) return; // wait for a playing one-shot clip, up to MAX_WAIT_TICKS.
        AnimationClip clip = pendingClip;
        PunchyTuningConfig.CustomAnimationEntry entry = pendingEntry;
        // The fields are cleared before playing, so each queued clip plays exactly once.
        pendingClip = null; pendingEntry = null;
        play(mc, clip, entry);
    }

    public static void play(Minecraft mc, AnimationClip clip, PunchyTuningConfig.CustomAnimationEntry entry) {
        HumanoidArm arm = PunchyAnimationManager.getUseArm(mc, InteractionHand.MAIN_HAND);
        // When isDualHandedActive reports true, the arm is set to null instead of the main-hand
        // arm.
        if (PunchyAnimationManager.isDualHandedActive(mc, clip, 0.0f)) arm = null;
        float speed = PunchyAnimationManager.clipSpeedMultiplier(clip);
        boolean skipBlendIn = CustomAnimationResolver.shouldSkipBlendIn(entry);
        HumanoidArm finalArm = arm;
        // Everything below runs in the callback given to the coordinator under Source.ATTACK, so
        // it runs when the coordinator invokes it rather than necessarily now.
        AnimationIntentCoordinator.request(AnimationIntentCoordinator.Source.ATTACK, () -> {
            PoseHandler poseHandler = PunchyAnimationManager.POSE_HANDLER;
            CustomAnimationResolver.applyLoopSpeed(entry);
            PunchyAnimationManager.setSourceHand(mc, InteractionHand.MAIN_HAND);
            poseHandler.setActiveArm(finalArm);
            poseHandler.setLooping(false);
            // When the entry skips blend-in, playback is delegated to playConfiguredClip.
            // Otherwise the clip blends from the current pose over 0.15 s of real time, copies the
            // entry's flags, and blends out smoothly over 0.25 unless the entry skips blend-out.
            if (skipBlendIn) {
                CustomAnimationResolver.playConfiguredClip(clip, entry, speed, true, false);
            } else {
                poseHandler.setBlendInDurationNext(CLIP_BLEND_SECONDS);
                poseHandler.setBlendInRealTimeNext();
                poseHandler.playWithBlendFromCurrent(clip, speed, false);
                poseHandler.setCurrentCustomFlags(entry.customFlags);
                if (!CustomAnimationResolver.shouldSkipBlendOut(entry)) poseHandler.setSmoothBlendOutOnFinish(0.25f);
            }
        });
    }
}
