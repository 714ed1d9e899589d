/*
 * Checks render-side mixins: the held minecart's shifted contents and stored light, the link from
 * avatar render states back to their player, the camera animation, where a fishing line leaves the
 * rod, and when Iris hand passes are deferred. Each test starts a fresh game. tearDown ends the
 * minecart context, clears the camera animation, and removes the Iris shader flag and mod entry,
 * since all of these are static.
 */
package punchy.mixin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.blaze3d.vertex.PoseStack;

import net.irisshaders.iris.api.v0.IrisApi;
import net.irisshaders.iris.pathways.HandRenderer;
import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.AbstractMinecartRenderer;
import net.minecraft.client.renderer.entity.FishingHookRenderer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.FishingHookRenderState;
import net.minecraft.client.renderer.entity.state.MinecartRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

import punchy.TestGame;
import punchy.client.render.AvatarRenderStateTracker;
import punchy.client.render.CameraAnimationState;
import punchy.client.render.FishingLineAttachment;
import punchy.client.render.MinecartInHandContext;
import punchy.client.render.MinecartLightState;

class RenderMixinsTest {

    @TempDir
    Path game;
    Minecraft mc;

    @BeforeEach
    void setUp() {
        mc = TestGame.fresh(game);
    }

    @AfterEach
    void tearDown() {
        MinecartInHandContext.end();
        CameraAnimationState.clear();
        IrisApi.getInstance().shaderPackInUse = false;
        ModList.removeMod("iris");
    }

    @Test
    void heldMinecartShiftsOnlyItsContentsAndAStoredLightReplacesTheCartLight() {
        AbstractMinecartRenderer renderer = new AbstractMinecartRenderer();
        MinecartRenderState state = new MinecartRenderState();
        state.lightCoords = 100;
        List<String> drawn = new ArrayList<>();
        // Records each draw's pose Y translation (m31) and light, so the list shows which part
        // moved and which light it used.
        SubmitNodeCollector collector = (model, data, pose, texture, light, overlay, tint) ->
                drawn.add(pose.last().m31() + "@" + light);

        ((MinecartLightState) state).punchy$setLight(-1);
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        // Begins the held-minecart context with a 0.5 offset; tearDown ends it.
        MinecartInHandContext.begin(0.5f);
        ((MinecartLightState) state).punchy$setLight(7);
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        // Each submit draws two parts. Outside the context neither moves and both use 100. Inside
        // it, one part is raised by the 0.5 offset and keeps 100, while the other stays put and
        // takes the stored light 7.
        assertEquals(List.of("0.0@100", "0.0@100", "0.5@100", "0.0@7"), drawn);
    }

    @Test
    void avatarStatesLeadBackToTheirPlayer() {
        AvatarRenderer renderer = new AvatarRenderer();
        AvatarRenderState state = new AvatarRenderState();
        renderer.extractRenderState(mc.player, state, 1.0f);
        // The tracker maps the state to the player that extracted it; reusing the state for a
        // non-player avatar clears the link to null.
        assertSame(mc.player, AvatarRenderStateTracker.get(state));
        renderer.extractRenderState(new Avatar(), state, 1.0f);
        assertNull(AvatarRenderStateTracker.get(state));
    }

    @Test
    void cameraAnimationAppliesOnceInFirstPersonForTheLocalPlayerOnly() {
        mc.player.setPos(0, 64, 0);
        // Queues an offset and a 0.3 radian turn about X for the camera to apply.
        CameraAnimationState.set(new Vector3f(0, 0, -1), new Quaternionf().rotationX(0.3f));
        Camera camera = new Camera();
        mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        camera.setup(mc.player, 1.0f);
        // Third person gives the plain, unanimated rotation as the baseline.
        Quaternionf plain = new Quaternionf(camera.rotation());

        mc.options.setCameraType(CameraType.FIRST_PERSON);
        // In first person another player's camera stays plain too.
        camera.setup(new AbstractClientPlayer(), 1.0f);
        assertTrue(plain.equals(camera.rotation(), 1e-6f));

        // Yaw 0 looks along +Z, so the offset (0, 0, -1) moves the camera one block forward.
        Quaternionf animated = new Quaternionf(plain).rotateX(0.3f);
        camera.setup(mc.player, 1.0f);
        // Only the local first-person camera gets the extra X turn on top of the plain rotation.
        assertTrue(animated.equals(camera.rotation(), 1e-5f));
        assertEquals(0.0, camera.position().distanceToSqr(mc.player.getEyePosition().add(0, 0, 1)), 1e-9);
        // A later setRotation neither drops nor doubles the animation: the rotation still equals
        // plain followed by a single 0.3 turn.
        camera.setRotation(0f, 0f, 0f);
        assertTrue(animated.equals(camera.rotation(), 1e-5f));
    }

    @Test
    void fishingLineLeavesTheRodTipOnlyForTheLocalHookInFirstPerson() {
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.FISHING_ROD));
        mc.player.setPos(1, 64, 2);
        mc.player.setYRot(30f);
        Vec3 tip = FishingLineAttachment.getWorldAnchor(mc.player, HumanoidArm.RIGHT);
        // The origin is stored relative to the hook at (3, 62, 8) with a further 0.25 drop, so it
        // must equal the rod tip minus (3, 62.25, 8).
        assertEquals(0.0, lineOrigin(mc.player).distanceToSqr(tip.subtract(3, 62.25, 8)), 1e-9);
        // Another player's hook, or third person, leaves the offset as exactly Vec3.ZERO.
        assertSame(Vec3.ZERO, lineOrigin(new AbstractClientPlayer()));
        mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        assertSame(Vec3.ZERO, lineOrigin(mc.player));
    }

    /**
     * Places a hook for the owner at (3, 62, 8), extracts and submits it with a collector that
     * draws nothing, and returns the line offset left in the state.
     */
    private static Vec3 lineOrigin(Player owner) {
        FishingHookRenderer renderer = new FishingHookRenderer();
        FishingHook hook = new FishingHook(owner);
        hook.setPos(3, 62, 8);
        FishingHookRenderState state = new FishingHookRenderState();
        renderer.extractRenderState(hook, state, 1.0f);
        renderer.submit(state, new PoseStack(), (m, d, p, t, l, o, c) -> { }, new CameraRenderState());
        return state.lineOriginOffset;
    }

    @Test
    void irisHandPassesMoveLateOnlyWithAShaderPackWhileAScreenIsHandled() {
        HandRenderer iris = new HandRenderer();
        GameRenderer gameRenderer = new GameRenderer();
        PlayerRenderState player = new PlayerRenderState();
        player.firstPersonHandsAndItems = new AvatarRenderState();
        // One frame runs Iris's solid and translucent hand passes, then vanilla's in-hand render.
        // It returns passes times ten plus the queued hand nodes, so 20 means two Iris passes and
        // no node, and 1 means no pass and one node.
        IntSupplier frame = () -> {
            iris.passes = 0;
            iris.renderSolid();
            iris.renderTranslucent();
            gameRenderer.renderItemInHand(new CameraRenderState(), player, null);
            return iris.passes * 10 + gameRenderer.handFrame.nodes().size();
        };
        mc.screen = new CreativeModeInventoryScreen();
        IrisApi.getInstance().shaderPackInUse = true;
        // The shader flag alone is not enough: with Iris absent from the ModList both passes run
        // as usual.
        assertEquals(20, frame.getAsInt());
        ModList.add("iris", "Iris", game);
        // With Iris listed and a screen open, the passes draw nothing and the in-hand render
        // queues the first-person hands state as its single node.
        assertEquals(1, frame.getAsInt());
        assertSame(player.firstPersonHandsAndItems, gameRenderer.handFrame.nodes().get(0));
        mc.screen = null;
        // Closing the screen brings the two Iris passes back.
        assertEquals(20, frame.getAsInt());
    }
}
