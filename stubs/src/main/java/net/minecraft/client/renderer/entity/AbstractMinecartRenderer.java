/* Stand-in for the game's minecart renderer: submits the contents block, then the cart model with the state's light. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.client.renderer.entity.state.MinecartRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;

public class AbstractMinecartRenderer {
    private static final Identifier TEXTURE = Identifier.parse("textures/entity/minecart.png");
    private final Model model = new Model();
    public void submit(MinecartRenderState state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        // The game turns, tilts and flips the pose here to follow the rail and shake on hurt, but
        // this stub leaves it unchanged.
        pose.pushPose();
        submitMinecartContents(state, state.displayBlockModel, pose, collector, state.lightCoords);
        collector.submitModel(model, state, pose, TEXTURE, state.lightCoords, 0, -1);
        pose.popPose();
    }
    protected void submitMinecartContents(MinecartRenderState state, BlockModelRenderState contents, PoseStack pose,
                                          SubmitNodeCollector collector, int light) {
        collector.submitModel(null, contents, pose, null, light, 0, -1);
    }
}
