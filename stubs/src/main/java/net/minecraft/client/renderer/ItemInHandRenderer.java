/* Stand-in for the game's first-person hand renderer: submits the hands-and-items state. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.level.PlayerRenderState;

public class ItemInHandRenderer {
    public void submitHandsWithItems(float partialTicks, PoseStack pose, SubmitNodeCollector collector,
                                     PlayerRenderState player, AvatarRenderState hands) {
        // The game draws each hand and its item apart, but here one submit covers all.
        collector.submitModel(null, hands, pose, null, hands.lightCoords, 0, -1);
    }
}
