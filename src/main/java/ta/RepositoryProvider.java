package ta;

import android.content.Context;

import app.settings.DownloadSettings;
import app.settings.DownloadSettingsImpl;

/** Hands out the download settings, one per process. */
public final class RepositoryProvider {
    private static volatile DownloadSettings downloadSettings;

    private RepositoryProvider() {
    }

    public static DownloadSettings getDownloadSettings(Context context) {
        if (downloadSettings == null) {
            synchronized (RepositoryProvider.class) {
                if (downloadSettings == null) {
                    downloadSettings = new DownloadSettingsImpl(context);
                }
            }
        }
        return downloadSettings;
    }
}
