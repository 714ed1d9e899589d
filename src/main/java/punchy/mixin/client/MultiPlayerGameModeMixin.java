/*
 * Feeds MiningActionTracker from the client's block-breaking calls: starting, continuing and
 * stopping to destroy a block. Each hook runs at the head, so the tracker sees the action even when
 * vanilla then declines it.
 */
package punchy.mixin.client;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.client.state.MiningActionTracker;

@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {
    @Inject(method = "startDestroyBlock", at = @At("HEAD"))
    private void punchy$recordStart(BlockPos pos, Direction face, CallbackInfoReturnable<Boolean> cir) {
        MiningActionTracker.recordStart(pos, face);
    }

    @Inject(method = "continueDestroyBlock", at = @At("HEAD"))
    private void punchy$recordContinue(BlockPos pos, Direction face, CallbackInfoReturnable<Boolean> cir) {
        MiningActionTracker.recordContinue(pos, face);
    }

    @Inject(method = "stopDestroyBlock", at = @At("HEAD"))
    private void punchy$recordStop(CallbackInfo ci) {
        MiningActionTracker.recordStop();
    }
}
