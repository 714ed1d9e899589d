/* Stand-in for the game's GameRenderer: the hand pass prepares a frame from the hand-and-screen storage and keeps it in handFrame. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.textures.GpuTextureView;

import net.minecraft.client.renderer.feature.FeatureRenderDispatcher;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;

public class GameRenderer {
    public final ItemInHandRenderer firstPersonHandsAndItemsRenderer = new ItemInHandRenderer();
    public FeatureRenderDispatcher.PreparedFrame handFrame;
    private final SubmitNodeStorage handAndScreenSubmitNodeStorage = new SubmitNodeStorage();
    private final FeatureRenderDispatcher featureRenderDispatcher = new FeatureRenderDispatcher();
    public void renderItemInHand(CameraRenderState camera, PlayerRenderState player, GpuTextureView color) {
        PoseStack poseStack = new PoseStack();
        handFrame = featureRenderDispatcher.prepareFrame(handAndScreenSubmitNodeStorage);
    }
}
