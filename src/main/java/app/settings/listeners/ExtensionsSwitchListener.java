/*
 * Saves the switch's checked state as the boolean preference "enable_extentions" through the
 * settings activity's editor each time it is toggled.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.dordalia.ui.settings.SettingsActivity;

public final class ExtensionsSwitchListener implements CompoundButton.OnCheckedChangeListener {

	public final SettingsActivity activity;

	public ExtensionsSwitchListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		// Each branch stores z itself, so the flag tracks the last checked state, not the number
		// of toggles.
		if (z) {
			this.activity.editor.putBoolean("enable_extentions", true).apply();
		} else {
			this.activity.editor.putBoolean("enable_extentions", false).apply();
		}
	}
}
