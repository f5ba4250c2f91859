/*
 * Stores the switch's checked state as the boolean preference "autoplay_check" through the
 * settings activity's editor, with one write each time it is toggled.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.dordalia.ui.settings.SettingsActivity;

public final class AutoPlaySwitchListener implements CompoundButton.OnCheckedChangeListener {

	public final SettingsActivity activity;

	public AutoPlaySwitchListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		// Each branch writes z itself, so the stored value always equals the switch's current
		// checked state.
		if (z) {
			this.activity.editor.putBoolean("autoplay_check", true).apply();
		} else {
			this.activity.editor.putBoolean("autoplay_check", false).apply();
		}
	}
}
