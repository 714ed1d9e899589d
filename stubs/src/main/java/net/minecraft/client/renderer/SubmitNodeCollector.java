/* Stand-in for the game's SubmitNodeCollector: where renderers hand over what to draw. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.resources.Identifier;

public interface SubmitNodeCollector {
    void submitModel(Model model, Object data, PoseStack pose, Identifier texture, int light, int overlay, int tint);
}
