/* Stand-in for the game's SubmitNodeStorage: keeps the data of each submitted model until a frame takes it. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.resources.Identifier;

public class SubmitNodeStorage implements SubmitNodeCollector {
    public final List<Object> submitted = new ArrayList<>();
    @Override public void submitModel(Model model, Object data, PoseStack pose, Identifier texture, int light, int overlay, int tint) {
        submitted.add(data);
    }
}
