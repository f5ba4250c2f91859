/*
 * Saves the switch's checked state as the boolean preference "wifi_check" through the settings
 * activity's editor whenever it is toggled.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.dordalia.ui.settings.SettingsActivity;

public final class WifiSwitchListener implements CompoundButton.OnCheckedChangeListener {

	public final SettingsActivity activity;

	public WifiSwitchListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		// Each branch stores z itself, so the saved flag equals the switch's current state.
		if (z) {
			this.activity.editor.putBoolean("wifi_check", true).apply();
		} else {
			this.activity.editor.putBoolean("wifi_check", false).apply();
		}
	}
}
