/* Stand-in for the game's avatar renderer: fills a render state from an avatar. */
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.Avatar;

public class AvatarRenderer {
    public void extractRenderState(Avatar avatar, AvatarRenderState state, float partialTicks) {
        state.x = avatar.getX();
        state.y = avatar.getY();
        state.z = avatar.getZ();
    }
}
