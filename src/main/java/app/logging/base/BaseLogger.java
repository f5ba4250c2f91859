/*
 * Logs to logcat through static settings shared by every instance, so changing the flag, level or
 * name on one logger changes them for all. info and debug both go through write, which filters and
 * formats the message, and getConfig returns a copy of the settings as they are at the time of the
 * call.
 */
package app.logging.base;

import android.util.Log;

import app.logging.settings.LogDefaults;

/**
 * Writes to logcat under a shared name, dropping messages below the shared level, while enabled.
 */
public abstract class BaseLogger {
    public static final String DEFAULT_NAME = "Logger";

    public static volatile boolean enabled = true;
    public static volatile int level = new LogDefaults().level;
    public static volatile String name = DEFAULT_NAME;

    public LogConfig getConfig() {
        return new LogConfig(name, level, enabled);
    }

    public void info(String tag, String message, Throwable error) {
        write(Log.INFO, tag, message, error);
    }

    public void debug(String tag, String message, Throwable error) {
        write(Log.DEBUG, tag, message, error);
    }

    /** Back to the default name and level. */
    public void reset() {
        level = new LogDefaults().level;
        name = DEFAULT_NAME;
    }

    private static void write(int priority, String tag, String message, Throwable error) {
        // Android priorities rise from DEBUG (3) to INFO (4), so raising level to INFO drops debug
        // calls but keeps info.
        if (!enabled || priority < level) {
            return;
        }
        String text = tag + ": " + message;
        if (error != null) {
            text = text + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, name, text);
    }
}
