/*
 * Holds the shared PoseHandler and the clips loaded from every pack's assets/punchy/animations
 * folder. reload runs on each client resource reload, so packs added or removed take effect there;
 * tick advances the pose once per client tick. The arm helpers turn a hand into the arm that shows
 * it, following the player's main-arm setting.
 */
package punchy.client.animation;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParseException;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;

import punchy.client.animation.data.AnimationClip;
import punchy.client.menu.api.MenuLog;
import punchy.config.PunchyTuningConfig;

public final class PunchyAnimationManager {

    public static final PoseHandler POSE_HANDLER = new PoseHandler();

    private static final String FOLDER = "animations";
    private static final float SECONDS_PER_TICK = 0.05f;
    private static final Map<String, AnimationClip> CLIPS = new HashMap<>();
    /** The hand whose item the playing clip animates, for the renderer. */
    private static InteractionHand sourceHand = InteractionHand.MAIN_HAND;

    private PunchyAnimationManager() {
    }

    /** Reload callback; a broken clip file is skipped so the others still load. */
    public static void reload(ResourceManager manager) {
        CLIPS.clear();
        Map<Identifier, Resource> found = manager.listResources(FOLDER,
                id -> id.getNamespace().equals("punchy") && id.getPath().endsWith(".json"));
        for (Map.Entry<Identifier, Resource> entry : found.entrySet()) {
            String path = entry.getKey().getPath();
            String name = path.substring(FOLDER.length() + 1, path.length() - ".json".length());
            try (Reader reader = new InputStreamReader(entry.getValue().open(), StandardCharsets.UTF_8)) {
                AnimationClip clip = PunchyTuningConfig.GSON.fromJson(reader, AnimationClip.class);
                if (clip == null) continue;
                clip.setName(name);
                CLIPS.put(name, clip);
            } catch (IOException | JsonParseException ex) {
                MenuLog.warn("Punchy: the clip " + entry.getKey() + " could not be read", ex);
            }
        }
    }

    public static AnimationClip getClip(String name) {
        return name == null ? null : CLIPS.get(name);
    }

    public static boolean hasClips() {
        return !CLIPS.isEmpty();
    }

    public static void tick(Minecraft mc) {
        POSE_HANDLER.tick(SECONDS_PER_TICK);
    }

    public static HumanoidArm getUseArm(Minecraft mc, InteractionHand hand) {
        HumanoidArm main = mc == null || mc.player == null ? HumanoidArm.RIGHT : mc.player.getMainArm();
        return hand == InteractionHand.OFF_HAND ? main.getOpposite() : main;
    }

    public static boolean isDualHandedActive(Minecraft mc, AnimationClip clip, float partialTick) {
        return clip != null && clip.isDualHanded();
    }

    public static float clipSpeedMultiplier(AnimationClip clip) {
        return clip == null ? 1.0f : clip.getSpeed();
    }

    public static void setSourceHand(Minecraft mc, InteractionHand hand) {
        sourceHand = hand;
    }
}
