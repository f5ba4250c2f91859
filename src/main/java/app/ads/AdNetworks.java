package app.ads;

import settings.SettingsProvider;

/** The ad network the settings choose. */
public final class AdNetworks {
    private AdNetworks() {
    }

    /** Whether the configured ad network is the given one. */
    public static boolean isSelected(SettingsProvider settingsProvider, String network) {
        return network.equals(settingsProvider.getSettings().getAdNetwork());
    }
}
