/*
 * Plays the hand-in clip when a returning loyalty trident lands in a hand. tick samples the
 * returning trident's side every tick through LoyaltyReturnDirection, arms a pending hand-in when a
 * trident newly appears in a hand, and plays the resolved clip as soon as one resolves for the
 * hand holding it, within LoyaltyReturnDirection's pending window. Once played, the pending hand-in
 * is cleared so the clip does not start again. A flight whose trident leaves the level without
 * reaching a hand within that window is dropped, so it never carries into a later equip.
 */
package punchy.client.state;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;

import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;

public final class HandEquipStateMachine {

    private static final boolean[] HELD_TRIDENT = new boolean[InteractionHand.values().length];
    private static AnimationClip equipClip;
    /** The player's tick when its returning trident was last seen; -1 while no flight is held. */
    private static int flightSeenTick = -1;

    private HandEquipStateMachine() {
    }

    public static void tick(Minecraft mc) {
        if (mc == null || mc.player == null) {
            Arrays.fill(HELD_TRIDENT, false);
            flightSeenTick = -1;
            return;
        }
        if (LoyaltyReturnDirection.sample(mc)) {
            flightSeenTick = mc.player.tickCount;
        } else if (flightSeenTick >= 0 && mc.player.tickCount - flightSeenTick > LoyaltyReturnDirection.PENDING_TICKS) {
            LoyaltyReturnDirection.resetFlight();
            flightSeenTick = -1;
        }
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = mc.player.getItemInHand(hand);
            boolean trident = stack.getItem() instanceof TridentItem;
            boolean landed = trident && !HELD_TRIDENT[hand.ordinal()];
            HELD_TRIDENT[hand.ordinal()] = trident;
            if (landed) LoyaltyReturnDirection.onReturned(mc, hand);
            CustomAnimationResolver.ClipLookup lookup = LoyaltyReturnDirection.resolveHandIn(stack, hand);
            if (lookup == null) continue;
            LoyaltyReturnDirection.clearPending();
            play(mc, hand, lookup.clip());
        }
    }

    private static void play(Minecraft mc, InteractionHand hand, AnimationClip clip) {
        PoseHandler pose = PunchyAnimationManager.POSE_HANDLER;
        PunchyAnimationManager.setSourceHand(mc, hand);
        pose.setActiveArm(PunchyAnimationManager.getUseArm(mc, hand));
        pose.playWithBlendFromCurrent(clip, PunchyAnimationManager.clipSpeedMultiplier(clip), false);
        equipClip = clip;
    }

    public static boolean isEquipInProgress() {
        PoseHandler pose = PunchyAnimationManager.POSE_HANDLER;
        return equipClip != null && pose.isPlaying() && pose.getCurrentClip() == equipClip;
    }
}
