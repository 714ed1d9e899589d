/*
 * Submits the first-person hands and held items into the hand-and-screen node storage from inside
 * GameRenderer.renderItemInHand, right before the feature dispatcher prepares a frame from that
 * storage. It acts under the same condition that makes SpatialGuiIrisHandMixin cancel Iris's hand
 * passes: a shader pack in use while SpatialGuiCompat handles the screen. In that case the hand is
 * drawn here instead of by Iris.
 */
package punchy.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.textures.GpuTextureView;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import punchy.compat.IrisShaderPackCompat;
import punchy.compat.SpatialGuiCompat;

@Mixin(GameRenderer.class)
public class SpatialGuiShaderHandMixin {
    @Shadow @Final private SubmitNodeStorage handAndScreenSubmitNodeStorage;

    @Inject(
        method = "renderItemInHand",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/renderer/feature/FeatureRenderDispatcher;prepareFrame(Lnet/minecraft/client/renderer/SubmitNodeStorage;)Lnet/minecraft/client/renderer/feature/FeatureRenderDispatcher$PreparedFrame;"
        ),
        require = 1
    )
    private void punchy$renderHandAfterSpatialGui(CameraRenderState camera, PlayerRenderState player, GpuTextureView color, CallbackInfo ci, @Local(index = 4) PoseStack poseStack) {
        Minecraft client = Minecraft.getInstance();
        // A null hands-and-items state means there is nothing to submit this frame, so it is
        // checked before the shader and screen conditions.
        if (player.firstPersonHandsAndItems == null
                || !IrisShaderPackCompat.isShaderPackInUse()
                || !SpatialGuiCompat.isHandlingScreen(client)) {
            return;
        }

        ((GameRenderer)(Object)this).firstPersonHandsAndItemsRenderer.submitHandsWithItems(
                camera.cameraEntityPartialTicks,
                poseStack,
                this.handAndScreenSubmitNodeStorage,
                player,
                player.firstPersonHandsAndItems);
    }
}
