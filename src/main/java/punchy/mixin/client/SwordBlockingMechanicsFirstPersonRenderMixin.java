/*
 * Suppresses the Sword Blocking Mechanics first-person rendering handler by returning early from
 * onRenderBothHands with the pass result supplied by SwordBlockingMechanicsCompat. The target is
 * named by string and unmapped, with @Pseudo and require = 0, so nothing fails when that mod is
 * absent or the signature does not match. The return value is held as Object, so this class needs
 * no compile-time reference to that mod's types; the parameters keep the handler's exact types,
 * since Mixin refuses to apply a handler whose descriptor differs from the target's.
 */
package punchy.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.compat.SwordBlockingMechanicsCompat;

@Pseudo
@Mixin(targets = "fuzs.swordblockingmechanics.common.client.handler.FirstPersonRenderingHandler", remap = false)
public class SwordBlockingMechanicsFirstPersonRenderMixin {
    @Inject(method = "onRenderBothHands(Lnet/minecraft/client/renderer/ItemInHandRenderer;Lnet/minecraft/world/InteractionHand;Lnet/minecraft/client/player/AbstractClientPlayer;Lnet/minecraft/world/entity/HumanoidArm;Lnet/minecraft/world/item/ItemStack;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;IFFFFF)Lfuzs/puzzleslib/api/event/v1/core/EventResult;",
            at = @At("HEAD"),
            cancellable = true,
            require = 0)
    private static void punchy$disableSwordBlockingFirstPersonRender(
            ItemInHandRenderer itemInHandRenderer, InteractionHand interactionHand, AbstractClientPlayer player,
            HumanoidArm humanoidArm, ItemStack itemStack, PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector, int combinedLight, float partialTick,
            float interpolatedPitch, float interpolatedYaw, float swingProgress, float equipProgress,
            CallbackInfoReturnable<Object> cir) {
        // When the compat layer reports the mod as unavailable, the handler runs unchanged.
        if (!SwordBlockingMechanicsCompat.isAvailable()) {
            return;
        }
        Object pass = SwordBlockingMechanicsCompat.getEventResultPass();
        // Cancelling needs a value of the handler's return type, so with no pass result the
        // original handler is left to run.
        if (pass != null) {
            cir.setReturnValue(pass);
            cir.cancel();
        }
    }
}
