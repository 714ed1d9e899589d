/* Stand-in for Sword Blocking Mechanics' use handler: using a held item starts blocking with it. */
package fuzs.swordblockingmechanics.common.handler;

import fuzs.puzzleslib.api.event.v1.core.EventResult;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Any non-empty hand starts item use and interrupts; stopping always passes, changing nothing.
 */
public class SwordBlockingHandler {
    public static EventResult onUseItem(Player player, Level level, InteractionHand hand) {
        if (player.getItemInHand(hand).isEmpty()) return EventResult.PASS;
        player.startUsingItem(hand);
        return EventResult.INTERRUPT;
    }
    public static EventResult onUseItemStop(LivingEntity entity, ItemStack stack, InteractionHand hand, int remainingUseDuration) {
        return EventResult.PASS;
    }
}
