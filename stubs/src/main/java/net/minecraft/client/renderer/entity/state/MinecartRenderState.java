/* Stand-in for the game's render state of a minecart: its position, light and contents block. */
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.block.BlockModelRenderState;

public class MinecartRenderState extends EntityRenderState {
    public BlockModelRenderState displayBlockModel = new BlockModelRenderState();
}
