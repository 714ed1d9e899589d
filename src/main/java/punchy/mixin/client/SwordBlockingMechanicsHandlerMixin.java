/*
 * Forwards the start and end of a Sword Blocking Mechanics block to SwordBlockingMechanicsCompat.
 * The start is checked after onUseItem returns, once the player's use state reflects what the
 * handler did. The stop is recorded before onUseItemStop runs. Both injections are optional, so
 * nothing happens without that mod.
 */
package punchy.mixin.client;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.compat.SwordBlockingMechanicsCompat;

@Pseudo
@Mixin(targets = "fuzs.swordblockingmechanics.common.handler.SwordBlockingHandler", remap = false)
public class SwordBlockingMechanicsHandlerMixin {
    @Inject(method = "onUseItem",
            at = @At("RETURN"),
            require = 0)
    private static void punchy$onSwordBlockingUseItem(
            Player player, Level level, InteractionHand interactionHand,
            CallbackInfoReturnable<Object> cir) {
        // Records a start only when the player is actually using an item in the same hand the
        // handler was called for.
        if (player != null && player.isUsingItem() && player.getUsedItemHand() == interactionHand) {
            SwordBlockingMechanicsCompat.recordBlockingStart(player, interactionHand);
        }
    }

    @Inject(method = "onUseItemStop",
            at = @At("HEAD"),
            require = 0)
    private static void punchy$onSwordBlockingUseItemStop(
            LivingEntity livingEntity, ItemStack itemStack,
            InteractionHand interactionHand, int remainingUseDuration,
            CallbackInfoReturnable<Object> cir) {
        // recordBlockingStop takes a Player, so other living entities are ignored.
        if (livingEntity instanceof Player player) {
            SwordBlockingMechanicsCompat.recordBlockingStop(player, interactionHand);
        }
    }
}
