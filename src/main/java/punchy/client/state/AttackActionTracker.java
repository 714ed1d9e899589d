/*
 * Numbers the presses of the attack key: tick bumps the gesture id on each new press, so actions
 * recorded during one hold share an id and MiningActionTracker can tell whether an action belongs to
 * the press still held.
 */
package punchy.client.state;

import net.minecraft.client.Minecraft;

public final class AttackActionTracker {

    private static long inputGesture;
    private static boolean wasDown;

    private AttackActionTracker() {
    }

    public static void tick(Minecraft mc) {
        boolean down = mc != null && mc.options != null && mc.options.keyAttack.isDown();
        if (down && !wasDown) inputGesture++;
        wasDown = down;
    }

    public static long peekInputGesture() {
        return inputGesture;
    }
}
