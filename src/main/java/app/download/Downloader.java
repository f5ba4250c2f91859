package app.download;

import android.content.Context;

/** Entry to the downloads; keeps the application context the tasks are set up with. */
public final class Downloader {
    public static Context context;
    private static volatile Downloader instance;

    private Downloader() {
    }

    public static Downloader getInstance(Context context) {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    Downloader.context = context.getApplicationContext();
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }
}
