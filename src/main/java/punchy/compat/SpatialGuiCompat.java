/*
 * Moves the hand when the player works a container screen: a changed cursor stack, a creative tab
 * click or a handled recipe-book click plays the main hand's "gui_click" clip, the same way
 * WindLaunchStateMachine plays its launch clip. The mixins on the screens report the clicks here.
 */
package punchy.compat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import punchy.client.state.CustomAnimationResolver;
import punchy.client.state.WindLaunchStateMachine;
import punchy.config.PunchyConfig;
import punchy.config.PunchyTuningConfig;

public final class SpatialGuiCompat {

    private static final String TYPE = "gui_click";

    private SpatialGuiCompat() {
    }

    public static boolean isHandlingScreen(Minecraft mc) {
        return PunchyConfig.isModEnabled() && mc != null && mc.screen instanceof AbstractContainerScreen<?>;
    }

    /** A click that leaves the cursor stack as it was moved nothing, so it plays nothing. */
    public static void onCursorChanged(AbstractContainerScreen<?> screen, Slot slot, ItemStack before,
                                       ItemStack after, ContainerInput input) {
        if (!ItemStack.matches(before, after)) playClick();
    }

    public static void onTabClicked(CreativeModeInventoryScreen screen) {
        playClick();
    }

    public static void onInterfaceControlClicked() {
        playClick();
    }

    private static void playClick() {
        Minecraft mc = Minecraft.getInstance();
        if (!isHandlingScreen(mc) || mc.player == null) return;
        ItemStack main = mc.player.getMainHandItem();
        PunchyTuningConfig.CustomAnimationEntry entry = CustomAnimationResolver.findEntry(main, TYPE);
        if (entry == null || CustomAnimationResolver.isExplicitNone(entry)) return;
        CustomAnimationResolver.ClipLookup lookup =
                CustomAnimationResolver.resolveNamedOrTypeFallback(main, TYPE, entry, mc, InteractionHand.MAIN_HAND);
        if (lookup.clip() != null) WindLaunchStateMachine.play(mc, lookup.clip(), entry);
    }
}
