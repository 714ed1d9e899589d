/*
 * Stops Iris from drawing the first-person hand in its solid and translucent passes while a shader
 * pack is active and SpatialGuiCompat is handling the current screen, so the hand can be drawn
 * later instead. @Pseudo lets the mixin apply only when the Iris class exists, and require = 1
 * makes each injection mandatory when it does.
 */
package punchy.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderBuffers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import punchy.compat.IrisShaderPackCompat;
import punchy.compat.SpatialGuiCompat;

@Pseudo
@Mixin(targets = "net.irisshaders.iris.pathways.HandRenderer")
public class SpatialGuiIrisHandMixin {
    @Shadow @Final private RenderBuffers bufferSource;

    private static boolean punchy$useLateHand() {
        return IrisShaderPackCompat.isShaderPackInUse() && SpatialGuiCompat.isHandlingScreen(Minecraft.getInstance());
    }

    @Inject(method = "renderSolid", at = @At("HEAD"), cancellable = true, require = 1)
    private void punchy$skipEarlySolidHand(CallbackInfo ci) {
        if (punchy$useLateHand()) {
            ci.cancel();
        }
    }

    @Inject(method = "renderTranslucent", at = @At("HEAD"), cancellable = true, require = 1)
    private void punchy$skipEarlyTranslucentHand(CallbackInfo ci) {
        if (!punchy$useLateHand()) return;
        // Unlike the solid pass, the translucent pass first flushes bufferSource, so geometry
        // already queued there is not left pending.
        this.bufferSource.endFrame();
        ci.cancel();
    }
}
