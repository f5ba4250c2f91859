package app.ui.handlers;

import android.content.Context;

/**
 * Owner of the settings prompt rows; its holders open the settings screen from {@link #context}.
 */
public class SettingsDialogAdapter {
    public Context context;

    public class SettingsDialogHolder {
        public final SettingsDialogAdapter owner = SettingsDialogAdapter.this;
    }

    public class SettingsDialogHolderTwo {
        public static final int ID = 0;
        public final SettingsDialogAdapter owner = SettingsDialogAdapter.this;
    }
}
