package app.helpers;

import settings.SettingsProvider;

/**
 * Checks on the app settings.
 */
public final class SettingsCheck {

    private SettingsCheck() {
    }

    // check whether the extractor setting is empty
    public static boolean isExtractorEmpty(SettingsProvider settings) {
        return settings.getSettings().getExtractorSetting().isEmpty();
    }
}
