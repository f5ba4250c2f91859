/*
 * Singleton logger built on BaseLogger, obtained through getInstance2 with double-checked locking.
 * Each logInfo or logDebug call first checks the shared enabled flag, then rewrites BaseLogger's
 * static level and name before delegating. Because those are static fields, every call changes the
 * settings seen by all users of BaseLogger.
 */
package app.logging;

import app.logging.base.BaseLogger;
import app.logging.base.LogConfig;
import app.logging.settings.LogDefaults;

public class EmvcoLogger extends BaseLogger {

    /**
     * volatile is needed for double-checked locking, so another thread never sees a partly
     * constructed logger.
     */
    public static volatile EmvcoLogger instance;


    @Override
    public LogConfig getConfig() {
        return super.getConfig();
    }

    public void logInfo(String logTag, String message) {
        if (BaseLogger.enabled) {
            // The level is read from a new LogDefaults on each call and written to a static field
            // shared by every BaseLogger user.
            BaseLogger.level = new LogDefaults().level;
            BaseLogger.name = "EMVCoLoggerV1";
            info(logTag, message, null);
        }
    }

    public void logDebug(String logTag, String message) {
        if (BaseLogger.enabled) {
            BaseLogger.level = new LogDefaults().level;
            BaseLogger.name = "EMVCoLoggerV1";
            debug(logTag, message, null);
        }
    }

    @Override
    public void reset() {
        super.reset();
    }


    public EmvcoLogger() {
        // Rejects direct construction only once the singleton is already set; the first
        // construction passes.
        if (instance != null) throw new RuntimeException("Use getInstance() method to get the single instance.");
    }

    /**
     * The second null check inside the lock keeps two racing threads from both creating an
     * instance.
     */
    public static EmvcoLogger getInstance2() {
        if (instance == null) {
            synchronized (EmvcoLogger.class) {
                if (instance == null) {
                    instance = new EmvcoLogger();
                }
            }
        }
        return instance;
    }
}
