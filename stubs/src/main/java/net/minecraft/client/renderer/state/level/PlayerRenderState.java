/* Stand-in for the game's per-frame player render state: the first-person hands and items, null when none. */
package net.minecraft.client.renderer.state.level;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class PlayerRenderState {
    public AvatarRenderState firstPersonHandsAndItems;
}
