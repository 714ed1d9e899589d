/*
 * Reports creative inventory interactions to SpatialGuiCompat. At the head of every slotClicked,
 * the menu's carried stack is copied into a field. At its return, that copy and the live carried
 * stack are passed on with the slot and click type, so the two slotClicked injections work as a
 * pair around one call. Tab switches are reported from inside mouseReleased.
 */
package punchy.mixin.client;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.compat.SpatialGuiCompat;

@Mixin(CreativeModeInventoryScreen.class)
public abstract class SpatialGuiCreativeContainerMixin {
    /**
     * Only meaningful between the head and return injections of the same click; each head
     * injection overwrites it.
     */
    @Unique
    private ItemStack punchy$creativeCursorBefore = ItemStack.EMPTY;

    @Inject(method = "slotClicked(Lnet/minecraft/world/inventory/Slot;IILnet/minecraft/world/inventory/ContainerInput;)V", at = @At("HEAD"))
    private void punchy$beforeCreativeClick(Slot slot, int slotId, int button, ContainerInput type, CallbackInfo ci) {
        CreativeModeInventoryScreen screen = (CreativeModeInventoryScreen)(Object)this;
        // A copy is taken because the click may change the carried stack in place, which would
        // leave nothing to compare against.
        punchy$creativeCursorBefore = screen.getMenu().getCarried().copy();
    }

    @Inject(method = "slotClicked(Lnet/minecraft/world/inventory/Slot;IILnet/minecraft/world/inventory/ContainerInput;)V", at = @At("RETURN"))
    private void punchy$afterCreativeClick(Slot slot, int slotId, int button, ContainerInput type, CallbackInfo ci) {
        CreativeModeInventoryScreen screen = (CreativeModeInventoryScreen)(Object)this;
        // The after value is read live at return, so it reflects whatever the click left on the
        // cursor.
        SpatialGuiCompat.onCursorChanged(
                screen,
                slot,
                punchy$creativeCursorBefore,
                screen.getMenu().getCarried(),
                type);
    }

    // Report creative tab selection clicks.
    @Inject(method = "mouseReleased(Lnet/minecraft/client/input/MouseButtonEvent;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/inventory/CreativeModeInventoryScreen;selectTab(Lnet/minecraft/world/item/CreativeModeTab;)V"))
    private void punchy$onCreativeTabClick(MouseButtonEvent event, CallbackInfoReturnable<Boolean> cir) {
        // Runs just before selectTab is invoked, so the screen has not switched tabs yet when the
        // compat layer is told.
        SpatialGuiCompat.onTabClicked((CreativeModeInventoryScreen)(Object)this);
    }
}
