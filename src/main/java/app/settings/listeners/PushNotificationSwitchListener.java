package app.settings.listeners;

import android.widget.CompoundButton;

import com.dordalia.ui.settings.SettingsActivity;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * target must be a SettingsActivity for mode 0, or a ClassCastException is thrown; any other mode
 * does nothing.
 */
public final class PushNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

	public final Object target;

	public final int mode;

	public PushNotificationSwitchListener(Object obj, int mode) {
		this.mode = mode;
		this.target = obj;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		int mode = this.mode;
		Object obj = this.target;
		switch (mode) {
			case 0:
				SettingsActivity activity = (SettingsActivity) obj;
				// Subscribes to or unsubscribes from the common topic
				if (z) {
					// The preference is saved before the topic call, so it records the switch
					// state even if the topic request fails.
					activity.editor.putBoolean("switch_push_notification", true).apply();
					FirebaseMessaging.getInstance().subscribeToTopic("/topics/all");
					return;
				}
				activity.editor.putBoolean("switch_push_notification", false).apply();
				FirebaseMessaging.getInstance().unsubscribeFromTopic("/topics/all");
				return;
		}
	}
}
