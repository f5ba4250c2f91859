package scheduling;

import android.content.Context;

/**
 * Watches the download manager's network and power settings (MultiCallback2 kind 1): a change
 * marks which kind of setting changed until the reschedule it triggers has been enqueued.
 */
public class DownloadPreferenceObserver {
    public final Context appContext;
    /** Whether a network or a power setting changed since the last reschedule. */
    public boolean networkSettingsChanged;
    public boolean batterySettingsChanged;

    public DownloadPreferenceObserver(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public void onNetworkSettingsChanged() {
        networkSettingsChanged = true;
    }

    public void onBatterySettingsChanged() {
        batterySettingsChanged = true;
    }

    /** The reschedule is enqueued: nothing is pending any more. */
    public void onSettingsApplied() {
        networkSettingsChanged = false;
        batterySettingsChanged = false;
    }
}
