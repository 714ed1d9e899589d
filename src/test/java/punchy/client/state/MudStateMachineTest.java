/*
 * Checks the mud coat: MudStateMachine watches what the game mode mines each tick and, while the
 * block is mud, raises a shared amount and a stage for the player's main arm. Water washes the
 * coat once mining stops, a Hooks listener can raise the stage reported for an arm, and the
 * enableMud setting turned off keeps the coat from growing. The amount is static, so setup washes
 * it in water first.
 */
package punchy.client.state;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.FMLPaths;

import punchy.TestGame;
import punchy.client.api.Hooks;
import punchy.config.PunchyConfig;

class MudStateMachineTest {

    /**
     * Read by the listener registered once for the class; only the left arm gets this stage.
     */
    static int askedLeftStage;

    static {
        Hooks.register(new Hooks.Listener() {
            @Override
            public int armMud(Player player, boolean left) {
                return left ? askedLeftStage : 0;
            }
        });
    }

    @TempDir
    Path game;
    Minecraft mc;
    final MudStateMachine mud = new MudStateMachine();
    final BlockPos pos = new BlockPos(0, 0, 1);

    @BeforeEach
    void setUp() {
        mc = TestGame.fresh(game);
        mc.level.setBlock(pos, Blocks.MUD.defaultBlockState());
        // Stopping mining and ticking once in water washes any coat left by an earlier test; the
        // player is dry again before the test body.
        MiningActionTracker.recordStop();
        mc.player.inWater = true;
        mud.tick(mc);
        mc.player.inWater = false;
    }

    @AfterEach
    void tearDown() {
        askedLeftStage = 0;
        // Ends any dig still open so it does not carry over as active mining.
        mc.gameMode.stopDestroyBlock();
    }

    @Test
    void miningMudThroughTheGameModeCoatsTheMainArmOverTicksAndWaterWashesIt() {
        // With the left arm as main arm, the coat is expected on the left arm only.
        mc.player.setMainArm(HumanoidArm.LEFT);
        mc.gameMode.startDestroyBlock(pos, Direction.UP);
        mud.tick(mc);
        // One tick of mining already gives stage 1.
        assertEquals(1, MudStateMachine.getStageForArm(HumanoidArm.LEFT));
        // Fifty more ticks of mining bring the amount to its cap of 1.0 and the stage to 3, while
        // the right arm stays at 0.
        for (int i = 0; i < 50; i++) {
            mc.gameMode.continueDestroyBlock(pos, Direction.UP);
            mud.tick(mc);
        }
        assertEquals(1.0f, MudStateMachine.getMudAmount());
        assertEquals(3, MudStateMachine.getStageForArm(HumanoidArm.LEFT));
        assertEquals(0, MudStateMachine.getStageForArm(HumanoidArm.RIGHT));

        // Mining mud in water still gains; water washes once mining stops.
        mc.player.underWater = true;
        mud.tick(mc);
        assertTrue(MudStateMachine.hasMud());
        mc.gameMode.stopDestroyBlock();
        mud.tick(mc);
        assertFalse(MudStateMachine.hasMud());
    }

    @Test
    void aHookRaisesAnArmsStageAndDisabledMudStaysFrozen() throws Exception {
        // With no mud at all, the left arm reports the hook's stage 2; the right arm gets the
        // hook's 0.
        askedLeftStage = 2;
        assertEquals(2, MudStateMachine.getStageForArm(HumanoidArm.LEFT));
        assertEquals(0, MudStateMachine.getStageForArm(HumanoidArm.RIGHT));

        Files.createDirectories(FMLPaths.CONFIGDIR.get());
        // The setting turned off is loaded before mining, so a tick on mud leaves no coat.
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("punchy.json"), "{\"enableMud\": false}");
        PunchyConfig.load();
        mc.gameMode.startDestroyBlock(pos, Direction.UP);
        mud.tick(mc);
        assertFalse(MudStateMachine.hasMud());
        mc.gameMode.stopDestroyBlock();
        PunchyConfig.load();
    }
}
