/*
 * The mod's entry point, constructed by Forge. It subscribes the platform listeners first, since
 * they replay everything registered below when Forge posts its registration events, then registers
 * the per-tick state machines, the reload callbacks that read the tuning defaults and the clips,
 * loads the user settings and sets up the key bindings. Each reload puts the pack's tuning back, so
 * the tuning callback then applies the profile and the mix that their markers name again.
 */
package punchy.platform;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.fml.common.Mod;

import punchy.client.animation.PunchyAnimationManager;
import punchy.client.state.AttackActionTracker;
import punchy.client.state.HandEquipStateMachine;
import punchy.client.state.MudStateMachine;
import punchy.client.state.WindLaunchStateMachine;
import punchy.client.tuning.HandPoseProfiles;
import punchy.client.tuning.MenuBridgeMix;
import punchy.client.tuning.MixPackKeybinds;
import punchy.client.tuning.TuningProfileManager;
import punchy.config.PunchyConfig;
import punchy.config.PunchyTuningConfig;

@Mod("punchy")
public final class PunchyForge {

    public PunchyForge() {
        ForgeClientPlatform.init();
        // The attack gesture is counted before the machines that read it; the pose advances last,
        // after every machine has had its chance to start a clip this tick.
        Services.CLIENT.registerClientTickEnd(AttackActionTracker::tick);
        Services.CLIENT.registerClientTickEnd(HandEquipStateMachine::tick);
        Services.CLIENT.registerClientTickEnd(new MudStateMachine()::tick);
        Services.CLIENT.registerClientTickEnd(new WindLaunchStateMachine()::tick);
        Services.CLIENT.registerClientTickEnd(PunchyAnimationManager::tick);
        Services.CLIENT.registerReloadListener(Identifier.fromNamespaceAndPath("punchy", "tuning"), PunchyForge::reloadTuning);
        Services.CLIENT.registerReloadListener(Identifier.fromNamespaceAndPath("punchy", "animations"), PunchyAnimationManager::reload);
        PunchyConfig.load();
        MixPackKeybinds.register();
    }

    private static void reloadTuning(ResourceManager manager) {
        PunchyTuningConfig.reload(manager);
        // A blank marker names nothing, and loading nothing changes nothing.
        HandPoseProfiles.load(TuningProfileManager.getActiveProfileName());
        MenuBridgeMix.loadProfile(MenuBridgeMix.getActiveProfileName());
    }
}
