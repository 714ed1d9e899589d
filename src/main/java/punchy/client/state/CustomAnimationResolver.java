/*
 * Looks up which tuning entry and clip apply to an item for an action type. An entry matches when
 * its type is the action and its items name the stack's item id, directly or through a "#group" of
 * the live custom groups; the first match in the live list wins. A clip named "none" turns the
 * action off on purpose. A missing named clip falls back to the clip named after the type, and the
 * lookup says so, so callers can refuse the fallback.
 */
package punchy.client.state;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;
import punchy.client.tuning.CustomGroups;
import punchy.config.PunchyTuningConfig;

public final class CustomAnimationResolver {

    private static final String NONE = "none";
    private static final float BLEND_IN_SECONDS = 0.15f;
    private static final float BLEND_OUT_SECONDS = 0.25f;

    public record ClipLookup(AnimationClip clip, boolean usedTypeFallback) {
    }

    private CustomAnimationResolver() {
    }

    public static PunchyTuningConfig.CustomAnimationEntry findEntry(ItemStack stack, String type) {
        if (stack == null || stack.isEmpty() || type == null) return null;
        String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        for (PunchyTuningConfig.CustomAnimationEntry entry : PunchyTuningConfig.customAnimations()) {
            if (!type.equals(entry.type) || entry.items == null) continue;
            for (String item : entry.items) {
                if (item == null) continue;
                List<String> group = item.startsWith("#") ? CustomGroups.live().get(item.substring(1)) : null;
                if (item.equals(id) || (group != null && group.contains(id))) return entry;
            }
        }
        return null;
    }

    public static boolean isExplicitNone(PunchyTuningConfig.CustomAnimationEntry entry) {
        return NONE.equalsIgnoreCase(resolveSingleName(entry));
    }

    /** The entry's clip name, trimmed ("none" included); null when the entry has no clip name. */
    public static String resolveSingleName(PunchyTuningConfig.CustomAnimationEntry entry) {
        if (entry == null || entry.clip == null || entry.clip.isBlank()) return null;
        return entry.clip.trim();
    }

    public static ClipLookup resolveNamedOrTypeFallback(ItemStack stack, String type,
                                                        PunchyTuningConfig.CustomAnimationEntry entry,
                                                        Minecraft mc, InteractionHand hand) {
        AnimationClip named = PunchyAnimationManager.getClip(resolveSingleName(entry));
        if (named != null) return new ClipLookup(named, false);
        return new ClipLookup(PunchyAnimationManager.getClip(type), true);
    }

    public static boolean shouldSkipBlendIn(PunchyTuningConfig.CustomAnimationEntry entry) {
        return entry != null && entry.skipBlendIn;
    }

    public static boolean shouldSkipBlendOut(PunchyTuningConfig.CustomAnimationEntry entry) {
        return entry != null && entry.skipBlendOut;
    }

    /** A loop speed of 0 or less keeps the clip's own pace. */
    public static void applyLoopSpeed(PunchyTuningConfig.CustomAnimationEntry entry) {
        float speed = entry != null && entry.loopSpeed > 0.0f ? entry.loopSpeed : 1.0f;
        PunchyAnimationManager.POSE_HANDLER.setLoopSpeed(speed);
    }

    public static void playConfiguredClip(AnimationClip clip, PunchyTuningConfig.CustomAnimationEntry entry,
                                          float speed, boolean skipBlendIn, boolean loop) {
        PoseHandler pose = PunchyAnimationManager.POSE_HANDLER;
        pose.setBlendInDurationNext(skipBlendIn ? 0.0f : BLEND_IN_SECONDS);
        pose.playWithBlendFromCurrent(clip, speed, loop);
        pose.setCurrentCustomFlags(entry == null ? null : entry.customFlags);
        if (!shouldSkipBlendOut(entry)) pose.setSmoothBlendOutOnFinish(BLEND_OUT_SECONDS);
    }
}
