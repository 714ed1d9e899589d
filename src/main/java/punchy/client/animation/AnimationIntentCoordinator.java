/*
 * The one door through which gameplay code starts a pose, named by what asks for it. Every source
 * runs its setup at once; the source is kept in the call so that what asked stays visible where a
 * clip starts.
 */
package punchy.client.animation;

public final class AnimationIntentCoordinator {

    public enum Source {
        ATTACK
    }

    private AnimationIntentCoordinator() {
    }

    public static void request(Source source, Runnable action) {
        action.run();
    }
}
