/*
 * Stand-in for the launcher in tests: boots the mixins when the JUnit session opens, before any test
 * class loads the game classes.
 */
package standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class TestBoot implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        MixinLoader.boot();
    }
}
