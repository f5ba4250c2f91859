package android.support.v4.media;

import android.app.Activity;

import com.appodeal.ads.Appodeal;
import com.dordalia.data.model.media.Resume;

import settings.SettingsProvider;

/** App helpers: remaining play time of a resume entry, a message with a number, Appodeal start. */
public final class a_2 {
    private a_2() {
    }

    /** Time left to watch: the duration minus the saved position. */
    public static long b(Resume resume, int duration) {
        return duration - resume.getPosition().intValue();
    }

    public static String d(String message, int value) {
        return message + value;
    }

    /** Starts Appodeal for the given ad types with the app key from the settings. */
    public static void f(SettingsProvider settingsProvider, Activity activity, int adTypes) {
        Appodeal.initialize(activity, settingsProvider.getSettings().getAppodealAppKey(), adTypes);
    }
}
