/*
 * Replaces the use_duration property value from the head of get by setting a return value, which
 * cancels vanilla; a plain return lets vanilla compute it instead. The checks run in a fixed
 * order: blacklist, owner and camera filters, identity of the used stack, horn masking,
 * suppression, then release-aware or live remaining-tick arithmetic. The private helpers decide
 * which hand holds the stack and whether a suppressed item keeps its use values.
 */
package punchy.mixin.client;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.numeric.UseDuration;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TridentItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.client.api.Hooks;
import punchy.client.render.UseAnimationSuppressor;
import punchy.client.state.UseItemStateMachine;
import punchy.config.PunchyConfig;
import punchy.mixin.client.accessor.UseDurationAccessor;

// Gates the minecraft:use_duration item property for the local first-person
// player. Blacklisted items keep vanilla behaviour; masked horn use and
// suppressed items report zero; otherwise the duration follows the
// release-aware timing tracked by UseAnimationSuppressor. Other owners and
// other camera modes defer to vanilla.
@Mixin(UseDuration.class)
public abstract class UseDurationPropertyMixin {
    @Inject(method = "get", at = @At("HEAD"), cancellable = true)
    private void punchy$gateUseDuration(
            ItemStack stack, ClientLevel world, ItemOwner owner,
            int seed, CallbackInfoReturnable<Float> cir) {
        // Blacklisted items keep the vanilla value.
        if (isUsingBlacklistedItem(owner)) return;
        // This second check covers a blacklisted rendered stack that is not the one in use.
        if (shouldSkipBlacklist(stack, owner)) return;

        if (!(owner instanceof LivingEntity livingOwner)) return;
        if (!(livingOwner instanceof Player player)) return;

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null || minecraft.options == null) return;
        // Other camera modes and other players keep vanilla values.
        if (minecraft.options.getCameraType() != CameraType.FIRST_PERSON) return;
        if (minecraft.player != player) return;

        if (!player.isUsingItem()) {
            // Clearing the release start once use has ended keeps a stale tick from applying to
            // the next use.
            UseAnimationSuppressor.clearReleaseStart();
            return;
        }

        ItemStack useStack = player.getUseItem();
        // Uses reference equality, not item equality, so a matching copy in the other hand or
        // inventory keeps vanilla values.
        if (useStack.isEmpty() || stack.isEmpty() || useStack != stack) return;

        // Since stack is the use item here, resolveHand takes its first branch and returns the
        // used hand.
        InteractionHand hand = resolveHand(player, stack);
        if (hand == null) return;

        // Masked horn use reports no use duration.
        if (UseItemStateMachine.shouldMaskVanillaHornUse(player, hand)) {
            cir.setReturnValue(0.0F);
            return;
        }

        // Suppressed items report no use duration unless their use
        // properties are preserved.
        boolean suppressed = UseAnimationSuppressor.isSuppressed(hand)
                || UseAnimationSuppressor.isForced();
        // Shields, tridents, bows and crossbows are never preserved, so they always read zero
        // while suppressed.
        if (suppressed && !shouldPreserveUseProperties(useStack)) {
            cir.setReturnValue(0.0F);
            return;
        }

        // After a release, count the remaining ticks down from the value
        // recorded when the release started.
        boolean remaining = ((UseDurationAccessor) this).punchy$isRemaining();
        // A negative start tick means no release is tracked; a null world also falls through to
        // the live ticks below.
        long startTick = UseAnimationSuppressor.getReleaseStartTick(hand);
        if (startTick >= 0 && world != null) {
            // Elapsed time is clamped at zero. For example, start tick 100, recorded remaining 40
            // and game time 110 give rem 30; in elapsed mode with a use duration of 72, the result
            // is 42.
            long delta = Math.max(0L, world.getGameTime() - startTick);
            int startRemaining = UseAnimationSuppressor.getReleaseStartRemainingTicks(hand);
            // A negative recorded count falls back to the player's live remaining ticks.
            int rem = startRemaining >= 0
                    ? Math.max(0, startRemaining - (int) delta)
                    : player.getUseItemRemainingTicks();
            if (remaining) {
                cir.setReturnValue((float) rem);
            } else {
                cir.setReturnValue((float) (useStack.getUseDuration(player) - rem));
            }
            return;
        }

        // Otherwise use the player's live remaining ticks.
        int rem = player.getUseItemRemainingTicks();
        if (remaining) {
            cir.setReturnValue((float) rem);
        } else {
            cir.setReturnValue((float) (useStack.getUseDuration(player) - rem));
        }
    }

    /**
     * True only for a non-empty, blacklisted stack owned by the local player in first person.
     */
    private static boolean shouldSkipBlacklist(ItemStack stack, ItemOwner owner) {
        if (stack == null || stack.isEmpty()) return false;
        if (!(owner instanceof Player player)) return false;
        if (!PunchyConfig.isItemBlacklisted(stack)) return false;
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null || minecraft.options == null) return false;
        if (minecraft.options.getCameraType() != CameraType.FIRST_PERSON) return false;
        return minecraft.player == player;
    }

    /**
     * Checks the item in use, not the rendered stack, so while this player uses a blacklisted
     * item, every stack they own keeps vanilla values.
     */
    private static boolean isUsingBlacklistedItem(ItemOwner owner) {
        if (!(owner instanceof Player player)) return false;
        if (!player.isUsingItem()) return false;
        ItemStack useStack = player.getUseItem();
        return PunchyConfig.isItemBlacklisted(useStack);
    }

    private static InteractionHand resolveHand(Player player, ItemStack stack) {
        if (stack != null && stack == player.getUseItem()) {
            return player.getUsedItemHand();
        }
        return resolveHandBase(player, stack);
    }

    /**
     * Matches by item and components, main hand first, so identical stacks in both hands resolve
     * to the main hand; no match gives null.
     */
    private static InteractionHand resolveHandBase(Player player, ItemStack stack) {
        if (player == null || stack == null) return null;
        ItemStack main = player.getMainHandItem();
        ItemStack off = player.getOffhandItem();
        if (ItemStack.isSameItemSameComponents(main, stack)) return InteractionHand.MAIN_HAND;
        if (ItemStack.isSameItemSameComponents(off, stack)) return InteractionHand.OFF_HAND;
        return null;
    }

    private static boolean shouldPreserveUseProperties(ItemStack stack) {
        return shouldPreserveUsePropertiesBase(stack) || Hooks.keepsUseVisuals(stack);
    }

    /**
     * While use is forced, this base rule never preserves, so only Hooks.keepsUseVisuals can keep
     * the values.
     */
    private static boolean shouldPreserveUsePropertiesBase(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        if (stack.getItem() instanceof ShieldItem
                || stack.getItem() instanceof TridentItem
                || stack.getItem() instanceof BowItem
                || stack.getItem() instanceof CrossbowItem) {
            return false;
        }
        return !UseAnimationSuppressor.isForced();
    }
}
