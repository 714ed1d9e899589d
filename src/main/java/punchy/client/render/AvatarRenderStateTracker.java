/*
 * Remembers which client player each avatar render state was extracted from, so render code that
 * only gets the state can find its player. Keys are weak, so states the game drops are forgotten.
 */
package punchy.client.render;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public final class AvatarRenderStateTracker {

    private static final Map<AvatarRenderState, AbstractClientPlayer> PLAYERS = new WeakHashMap<>();

    private AvatarRenderStateTracker() {
    }

    /** A null player records that the state belongs to no client player. */
    public static void set(AvatarRenderState state, AbstractClientPlayer player) {
        PLAYERS.put(state, player);
    }

    public static AbstractClientPlayer get(AvatarRenderState state) {
        return PLAYERS.get(state);
    }
}
