/*
 * Decides when vanilla's own goat-horn use pose is masked: only while that hand is blowing a horn
 * that the tuning gives a "use" clip, so horns without one keep the vanilla look.
 */
package punchy.client.state;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.InstrumentItem;
import net.minecraft.world.item.ItemStack;

import punchy.config.PunchyTuningConfig;

public final class UseItemStateMachine {

    private UseItemStateMachine() {
    }

    public static boolean shouldMaskVanillaHornUse(Player player, InteractionHand hand) {
        if (player == null || !player.isUsingItem() || player.getUsedItemHand() != hand) return false;
        ItemStack stack = player.getUseItem();
        if (!(stack.getItem() instanceof InstrumentItem)) return false;
        PunchyTuningConfig.CustomAnimationEntry entry = CustomAnimationResolver.findEntry(stack, "use");
        return entry != null && !CustomAnimationResolver.isExplicitNone(entry);
    }
}
