/* Stand-in for Sword Blocking Mechanics' first-person handler: takes over the hand that is blocking with its item. */
package fuzs.swordblockingmechanics.common.client.handler;

import com.mojang.blaze3d.vertex.PoseStack;

import fuzs.puzzleslib.api.event.v1.core.EventResult;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

/**
 * Returns INTERRUPT for the hand the player is using an item with, PASS otherwise; nothing is
 * drawn here.
 */
public class FirstPersonRenderingHandler {
    public static EventResult onRenderBothHands(ItemInHandRenderer renderer, InteractionHand hand, AbstractClientPlayer player,
                                                HumanoidArm arm, ItemStack stack, PoseStack pose, SubmitNodeCollector collector,
                                                int light, float partialTick, float pitch, float swingProgress,
                                                float equipProgress, float unused) {
        return player.isUsingItem() && player.getUsedItemHand() == hand ? EventResult.INTERRUPT : EventResult.PASS;
    }
}
