/* Stand-in for the game's fishing hook renderer: fills the hook's state and submits it; the rod arm is the main arm when the main hand holds a rod. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.FishingHookRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.phys.Vec3;

public class FishingHookRenderer {
    public void extractRenderState(FishingHook hook, FishingHookRenderState state, float partialTicks) {
        state.x = hook.getX();
        state.y = hook.getY();
        state.z = hook.getZ();
        state.lineOriginOffset = Vec3.ZERO;
    }
    public void submit(FishingHookRenderState state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        collector.submitModel(null, state, pose, null, state.lightCoords, 0, -1);
    }
    public static HumanoidArm getHoldingArm(Player player) {
        return player.getMainHandItem().getItem() instanceof FishingRodItem ? player.getMainArm() : player.getMainArm().getOpposite();
    }
}
