/* Stand-in for the game's FeatureRenderDispatcher: a prepared frame takes what was submitted. */
package net.minecraft.client.renderer.feature;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeStorage;

public class FeatureRenderDispatcher {
    public PreparedFrame prepareFrame(SubmitNodeStorage storage) {
        PreparedFrame frame = new PreparedFrame(List.copyOf(storage.submitted));
        storage.submitted.clear();
        return frame;
    }
    public record PreparedFrame(List<Object> nodes) {}
}
