/*
 * While the local player rides a boat, the off hand holds a paddle, so the off arm is drawn even
 * when it holds no item.
 */
package punchy.client.boat;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.vehicle.AbstractBoat;

public final class BoatPaddles {

    private BoatPaddles() {
    }

    public static boolean offArmHolds() {
        Minecraft mc = Minecraft.getInstance();
        return mc.player != null && mc.player.getVehicle() instanceof AbstractBoat;
    }
}
