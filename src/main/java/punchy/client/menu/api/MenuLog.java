/*
 * The one place the menu-side code reports trouble it recovers from: a warning with its cause,
 * through the game's slf4j logger, so a failed file write shows in the log instead of the screen.
 */
package punchy.client.menu.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MenuLog {

    private static final Logger LOGGER = LoggerFactory.getLogger("punchy");

    private MenuLog() {}

    public static void warn(String message, Throwable error) {
        LOGGER.warn(message, error);
    }
}
