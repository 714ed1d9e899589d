/*
 * Joins the Sword Blocking Mechanics mod when it is loaded: its event result PASS is looked up by
 * name, so this class needs none of that mod's types, and its block start and stop for the local
 * player are kept as the blocking hand that Punchy's poses read.
 */
package punchy.compat;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

import punchy.platform.Services;

public final class SwordBlockingMechanicsCompat {

    private static final String EVENT_RESULT = "fuzs.puzzleslib.api.event.v1.core.EventResult";

    private static InteractionHand blockingHand;

    private SwordBlockingMechanicsCompat() {
    }

    public static boolean isAvailable() {
        return Services.PLATFORM.isModLoaded("swordblockingmechanics");
    }

    public static Object getEventResultPass() {
        try {
            return Class.forName(EVENT_RESULT).getField("PASS").get(null);
        } catch (ReflectiveOperationException | LinkageError ex) {
            return null;
        }
    }

    public static void recordBlockingStart(Player player, InteractionHand hand) {
        if (player == Minecraft.getInstance().player) blockingHand = hand;
    }

    public static void recordBlockingStop(Player player, InteractionHand hand) {
        if (player == Minecraft.getInstance().player) blockingHand = null;
    }

    /** The local player's blocking hand, or null while not blocking. */
    public static InteractionHand blockingHand() {
        return blockingHand;
    }
}
