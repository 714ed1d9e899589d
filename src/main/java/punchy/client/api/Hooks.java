/*
 * The hooks other mods register with to steer the hands: veto an input action, add mud to an arm,
 * or keep vanilla use visuals for an item. Listeners are asked in registration order; an input is
 * consumed by the first listener that returns true, and an arm shows the highest mud stage asked.
 */
package punchy.client.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class Hooks {

    public interface Listener {
        /** True consumes the action, so Punchy skips its own handling of it. */
        default boolean input(String action, boolean pressed, double value, InteractionHand hand) {
            return false;
        }

        /** Mud stage 0 to 3 to show on an arm. */
        default int armMud(Player player, boolean left) {
            return 0;
        }

        default boolean keepsUseVisuals(ItemStack stack) {
            return false;
        }
    }

    private static final List<Listener> LISTENERS = new ArrayList<>();

    private Hooks() {
    }

    public static void register(Listener listener) {
        LISTENERS.add(listener);
    }

    public static boolean input(String action, boolean pressed, double value, InteractionHand hand) {
        for (Listener listener : LISTENERS) {
            if (listener.input(action, pressed, value, hand)) return true;
        }
        return false;
    }

    public static int armMud(Player player, boolean left) {
        int stage = 0;
        for (Listener listener : LISTENERS) stage = Math.max(stage, listener.armMud(player, left));
        return stage;
    }

    public static boolean keepsUseVisuals(ItemStack stack) {
        for (Listener listener : LISTENERS) {
            if (listener.keepsUseVisuals(stack)) return true;
        }
        return false;
    }
}
