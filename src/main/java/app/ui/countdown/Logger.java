package app.ui.countdown;

import android.util.Log;

/**
 * Writes the package's messages to the Android log.
 */
final class Logger {

    /**
     * The priority is a Log level such as Log.WARN, and the tag groups the messages.
     */
    static void log(final int priority, final String tag, final String message) {
        Log.println(priority, tag, message);
    }

    private Logger() {
    }
}
