/*
 * Where the first-person fishing rod tip sits in the world, so the line can leave from it instead
 * of from the third-person hand. The tip is placed from the eye along the view, out to the side of
 * the holding arm and a little below the eye, as the rod shows on screen.
 */
package punchy.client.render;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class FishingLineAttachment {

    private static final double FORWARD = 0.8;
    private static final double SIDE = 0.35;
    private static final double DOWN = 0.15;

    private FishingLineAttachment() {
    }

    public static Vec3 getWorldAnchor(Player player, HumanoidArm arm) {
        if (player == null) return null;
        double yaw = Math.toRadians(player.getYRot());
        // The player's right-hand side at this yaw, level with the ground.
        Vec3 right = new Vec3(-Math.cos(yaw), 0.0, -Math.sin(yaw));
        double side = arm == HumanoidArm.LEFT ? -SIDE : SIDE;
        return player.getEyePosition()
                .add(player.getViewVector(1.0f).scale(FORWARD))
                .add(right.scale(side))
                .add(0.0, -DOWN, 0.0);
    }
}
