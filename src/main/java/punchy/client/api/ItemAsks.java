/*
 * Lets other mods decide whether the off-hand arm is shown. Each registered question answers true
 * (show), false (hide) or null (no opinion); the first answer that is not null wins.
 */
package punchy.client.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public final class ItemAsks {

    private static final List<Supplier<Boolean>> OFF_ARM_VISIBLE = new ArrayList<>();

    private ItemAsks() {
    }

    public static void register(Supplier<Boolean> offArmVisible) {
        OFF_ARM_VISIBLE.add(offArmVisible);
    }

    public static Boolean offArmVisible() {
        for (Supplier<Boolean> ask : OFF_ARM_VISIBLE) {
            Boolean answer = ask.get();
            if (answer != null) return answer;
        }
        return null;
    }
}
