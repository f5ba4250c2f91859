package com.dordalia.ui.notifications;

import settings.SettingsProvider;

/**
 * Filled by the dependency graph with the fields below.
 */
public class NotificationManager {
    public SettingsProvider settingsProvider;
}
