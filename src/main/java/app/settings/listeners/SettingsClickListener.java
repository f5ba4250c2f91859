/*
 * Dispatches three settings clicks by mode: 0 re-registers a ResultObserver on the view model's
 * actionResult, and 1 opens the profile editor. Any other mode opens the external link from
 * settings in a browser. Only the resultObserver field carries over from one click to the next.
 */
package app.settings.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dordalia.ui.profile.EditProfileActivity;
import com.dordalia.ui.settings.SettingsActivity;

import java.util.Objects;

import app.browse.ResultObserver;

public final class SettingsClickListener implements View.OnClickListener {
	public final int mode;

	public final SettingsActivity activity;

	/**
	 * Holds the observer from the previous mode-0 click; it is null before the first one.
	 */
	private ResultObserver resultObserver;

	public SettingsClickListener(SettingsActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (this.mode) {
			case 0:
				SettingsActivity activity = this.activity;
				// Each click replaces the observer registered by the previous click, so only one
				// observer is active for the same lifecycle.
				if (this.resultObserver != null) {
					activity.viewModel.actionResult.removeObserver(this.resultObserver);
				}
				this.resultObserver = new ResultObserver(activity, 5);
				// The activity is the lifecycle owner, so updates reach the observer only while
				// the activity is active.
				activity.viewModel.actionResult.observe(activity, this.resultObserver);
				return;
			case 1:
				SettingsActivity activity2 = this.activity;
				int initFlag = SettingsActivity.initFlag;
				Objects.requireNonNull(activity2);
				activity2.startActivity(new Intent(activity2, EditProfileActivity.class));
				return;
			default:
				// Without a configured link the default page is opened instead
				if (this.activity.settingsManager.getSettings().getExternalUrl().isEmpty()) {
					this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://shop.example/user/seller")));
					return;
				}
				SettingsActivity activity3 = this.activity;
				// Only isEmpty is checked, so a URL made of spaces counts as non-empty and is
				// parsed and opened here.
				activity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity3.settingsManager.getSettings().getExternalUrl())));
				return;
		}
	}
}
