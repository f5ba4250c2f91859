package app.player.callbacks;

import android.content.Intent;
import android.os.Bundle;

import settings.SettingsProvider;

/** Extras and header bundles for an external player's intent. */
public final class ExternalPlayerHeaders {
    private ExternalPlayerHeaders() {
    }

    /** Puts the extra on the intent and starts a new header bundle. */
    public static Bundle putExtraAndStartHeaders(Intent intent, String name, String value) {
        intent.putExtra(name, value);
        return new Bundle();
    }

    /** Puts the referer from the settings into a header bundle. */
    public static void putReferer(SettingsProvider settingsProvider, Bundle bundle, String key) {
        bundle.putString(key, settingsProvider.getSettings().getReferer());
    }
}
