/*
 * Lazily creates one DownloadSettingsImpl with double-checked locking and returns that same object
 * to every later caller.
 */
package app.settings;

import android.content.Context;

/** Hands out the download settings, one per process. */
public final class RepositoryProvider {
    /**
     * volatile so another thread never sees a half-built object.
     */
    private static volatile DownloadSettings downloadSettings;

    private RepositoryProvider() {
    }

    public static DownloadSettings getDownloadSettings(Context context) {
        if (downloadSettings == null) {
            synchronized (RepositoryProvider.class) {
                if (downloadSettings == null) {
                    // Only the first caller's context is used.
                    downloadSettings = new DownloadSettingsImpl(context);
                }
            }
        }
        return downloadSettings;
    }
}
