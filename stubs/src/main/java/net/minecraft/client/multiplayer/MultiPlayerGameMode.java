/* Stand-in for the game's client game mode: spectator flag and the block being broken. */
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class MultiPlayerGameMode {
    public boolean spectator;
    private BlockPos destroying;
    public boolean isSpectator() { return spectator; }
    public boolean startDestroyBlock(BlockPos pos, Direction face) {
        destroying = pos;
        return true;
    }
    public boolean continueDestroyBlock(BlockPos pos, Direction face) {
        // Moving to another block starts breaking that one, as the game does.
        return pos.equals(destroying) || startDestroyBlock(pos, face);
    }
    public void stopDestroyBlock() { destroying = null; }
}
