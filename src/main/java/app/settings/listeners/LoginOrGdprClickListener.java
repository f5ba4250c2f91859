/*
 * Reacts to two settings clicks by mode: 0 opens the login screen, and any other mode shows a
 * dialog with the GDPR text taken from the current settings. The dialog's accept and decline
 * buttons each get their own listener class holding the dialog.
 */
package app.settings.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dordalia.R;
import com.dordalia.ui.login.LoginActivity;
import com.dordalia.ui.settings.SettingsActivity;

import java.util.Objects;

import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.DismissDialogListener2;

public final class LoginOrGdprClickListener implements View.OnClickListener {

	public final int mode;

	public final SettingsActivity activity;

	public LoginOrGdprClickListener(SettingsActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int mode = this.mode;
		SettingsActivity activity2 = this.activity;
		switch (mode) {
			case 0:
				int initFlag = SettingsActivity.initFlag;
				Objects.requireNonNull(activity2);
				activity2.startActivity(new Intent(activity2, LoginActivity.class));
				return;
			default:
				int defaultInitFlag = SettingsActivity.initFlag;
				Objects.requireNonNull(activity2);
				final Dialog dialog = new Dialog(activity2);
				// The no-title feature (value 1) must be requested before the content view is set.
				dialog.requestWindowFeature(1);
				dialog.setContentView(R.layout.dialog_gdpr_basic);
				dialog.setCancelable(true);
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				layoutParams.copyFrom(dialog.getWindow().getAttributes());
				// -1 is MATCH_PARENT, so the dialog spans the screen width while its height wraps
				// the content.
				layoutParams.width = -1;
				layoutParams.height = -2;
				((TextView) dialog.findViewById(R.id.tv_content)).setText(activity2.settingsManager.getSettings().getGdprText());
				dialog.findViewById(R.id.bt_accept).setOnClickListener(new DialogDismissClickListener(dialog, 11));
				dialog.findViewById(R.id.bt_decline).setOnClickListener(new DismissDialogListener2(dialog, 16));
				dialog.show();
				// The size is applied after show(), once the window is displayed.
				dialog.getWindow().setAttributes(layoutParams);
				return;
		}
	}
}
