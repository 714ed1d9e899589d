/*
 * Adds a stored light to vanilla's minecart render state through MinecartLightState, as
 * BoatRenderStateMixin does for boats. It starts at -1, so a state nobody lit keeps the renderer's
 * own light in AbstractMinecartRendererMixin.
 */
package punchy.mixin.client;

import net.minecraft.client.renderer.entity.state.MinecartRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import punchy.client.render.MinecartLightState;

@Mixin(MinecartRenderState.class)
public class MinecartRenderStateMixin implements MinecartLightState {
    @Unique private int punchy$light = -1;

    @Override public int  punchy$getLight()          { return punchy$light; }
    @Override public void punchy$setLight(int light) { this.punchy$light = light; }
}
