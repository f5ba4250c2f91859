package app.ads;

import android.app.Activity;

import com.appodeal.ads.Appodeal;

import settings.SettingsProvider;

/** The ad network the settings choose, and starting it. */
public final class AdNetworks {
    private AdNetworks() {
    }

    /** Whether the configured ad network is the given one. */
    public static boolean isSelected(SettingsProvider settingsProvider, String network) {
        return network.equals(settingsProvider.getSettings().getAdNetwork());
    }

    /** Starts Appodeal for the given ad types with the app key from the settings. */
    public static void startAppodeal(SettingsProvider settingsProvider, Activity activity, int adTypes) {
        Appodeal.initialize(activity, settingsProvider.getSettings().getAppodealAppKey(), adTypes);
    }
}
