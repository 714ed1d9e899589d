/*
 * Builds up mud on the arm that mines a mud block and washes it off in water, and gives renderers
 * a stage from 0 to 3 for each arm. tick must run once per client tick. All state is static, so
 * every instance shares it. When mud is turned off in the config, tick returns early and the
 * amount stays frozen while still being reported.
 */
package punchy.client.state;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.HumanoidArm;

import punchy.client.api.Hooks;
import punchy.config.PunchyConfig;

public final class MudStateMachine {

    /**
     * 0.02 per tick takes a clean arm to the 1.0 cap in 50 ticks.
     */
    private static final float MUD_GAIN_PER_TICK = 0.02f;

    private static float mudAmount = 0.0f;

    private static HumanoidArm mudArm = HumanoidArm.RIGHT;

    public void tick(Minecraft client) {
        if (client == null || client.player == null || client.gameMode == null) {
            return;
        }
        if (!PunchyConfig.enableMud()) {
            return;
        }

        boolean inWater = client.player.isInWater() || client.player.isUnderWater();
        boolean miningMud = MiningActionTracker.isMiningActive()
                && MiningActionTracker.isMiningMud()
                && !client.gameMode.isSpectator();
        if (miningMud) {
            // The coat follows the current main arm, so switching arms moves all of it. Mining mud
            // in water still gains mud, because this branch comes first.
            mudArm = client.player.getMainArm();
            mudAmount = Math.min(1.0f, mudAmount + MUD_GAIN_PER_TICK);
        } else if (mudAmount > 0.0f && inWater) {
            // Water washes the mud off completely.
            mudAmount = 0.0f;
        }
    }

    public static int getStageForArm(HumanoidArm arm) {
        int own = getStageForArmBase(arm);
        // The stage from Hooks.armMud wins when it is higher than this tracker's own stage.
        int asked = arm == null ? 0 : Hooks.armMud(null, arm == HumanoidArm.LEFT);
        return asked > own ? asked : own;
    }

    /**
     * Example: 0.30 gives stage 1, 0.50 gives stage 2 and 0.70 gives stage 3. The first mining
     * tick already reaches stage 1, and the other arm always reads 0 here.
     */
    private static int getStageForArmBase(HumanoidArm arm) {
        if (arm == null || arm != mudArm) return 0;
        if (mudAmount <= 0.0f) return 0;
        if (mudAmount < 0.34f) return 1;
        if (mudAmount < 0.67f) return 2;
        return 3;
    }

    public static boolean hasMud() {
        return mudAmount > 0.0f;
    }

    public static float getMudAmount() {
        return mudAmount;
    }
}
