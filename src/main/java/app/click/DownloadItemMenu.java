package app.click;

import settings.SettingsProvider;

/**
 * The menu of one saved download: its "play with VLC" item sends the file to VLC with the user
 * agent of the settings. The row is reached as holder, and the list through holder.outer or
 * holder.owner.
 */
public class DownloadItemMenu {
    public final Row holder;

    public DownloadItemMenu(Row holder) {
        this.holder = holder;
    }

    /** The saved downloads list; settings, settingsManager and settingsProvider are the same settings. */
    public static class Rows {
        public final SettingsProvider settings;
        public final SettingsProvider settingsManager;
        public final SettingsProvider settingsProvider;

        public Rows(SettingsProvider settings) {
            this.settings = settings;
            this.settingsManager = settings;
            this.settingsProvider = settings;
        }
    }

    /** One row of the list. */
    public static class Row {
        public final Rows outer;
        public final Rows owner;

        public Row(Rows list) {
            this.outer = list;
            this.owner = list;
        }
    }
}
