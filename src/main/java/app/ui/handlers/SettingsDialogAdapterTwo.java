package app.ui.handlers;

import android.content.Context;

/**
 * Second owner of settings prompt rows; its holder opens the settings screen from {@link #context}.
 */
public class SettingsDialogAdapterTwo {
    public Context context;

    public class SettingsDialogHolderTwo {
        public final SettingsDialogAdapterTwo owner = SettingsDialogAdapterTwo.this;
    }
}
