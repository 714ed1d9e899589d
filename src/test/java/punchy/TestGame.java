package punchy;

import java.nio.file.Path;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.fml.loading.FMLPaths;

import punchy.client.animation.PunchyAnimationManager;
import punchy.config.PunchyConfig;

/** A fresh client for each test: a local player in a level, first person, no screen, default settings, no clip playing. */
public final class TestGame {

    private TestGame() {}

    public static Minecraft fresh(Path gameDir) {
        FMLPaths.setGameDir(gameDir);
        PunchyConfig.load();
        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer();
        mc.level = new ClientLevel();
        mc.gameMode = new MultiPlayerGameMode();
        mc.screen = null;
        mc.options.setCameraType(CameraType.FIRST_PERSON);
        mc.gui.getChat().messages().clear();
        PunchyAnimationManager.POSE_HANDLER.playWithBlendFromCurrent(null, 1.0f, false);
        return mc;
    }
}
