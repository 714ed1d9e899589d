/*
 * Tells SpatialGuiCompat about recipe book clicks, but only those the component reported as
 * handled through the return value of mouseClicked.
 */
package punchy.mixin.client;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.input.MouseButtonEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import punchy.compat.SpatialGuiCompat;

@Mixin(RecipeBookComponent.class)
public abstract class SpatialGuiRecipeBookMixin {
    @Inject(method = "mouseClicked(Lnet/minecraft/client/input/MouseButtonEvent;Z)Z",
            at = @At("RETURN"))
    private void punchy$onRecipeBookClick(MouseButtonEvent event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
        // Injecting at RETURN is what makes the result readable here; clicks the component does
        // not handle pass by without a report.
        if (cir.getReturnValue()) {
            SpatialGuiCompat.onInterfaceControlClicked();
        }
    }
}
