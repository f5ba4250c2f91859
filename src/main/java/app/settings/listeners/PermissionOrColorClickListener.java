/*
 * Mode 0 asks the user for external storage read and write permission. Any other mode shows a
 * picker of seven background font colours, and PlayerOptionClickListener handles the choice using
 * the same option list. The activity passed in serves as both the permission host and the dialog
 * context.
 */
package app.settings.listeners;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.player.callbacks.PlayerOptionClickListener;

import com.dordalia.R;
import com.dordalia.ui.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Objects;

import androidx.core.app.ActivityCompat;

public final class PermissionOrColorClickListener implements View.OnClickListener {

	public final int mode;

	public final SettingsActivity activity;

	public PermissionOrColorClickListener(SettingsActivity activity, int mode) {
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
				// Both permissions go in one request, and the result reaches the activity's
				// onRequestPermissionsResult with request code 199.
				ActivityCompat.requestPermissions(activity2, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 199);
				return;
			default:
				int defaultInitFlag = SettingsActivity.initFlag;
				Objects.requireNonNull(activity2);
				ArrayList options = new ArrayList<>();
				// Names are plain strings, and their order sets the item index the click listener
				// receives.
				options.add("Transparent");
				options.add("Black");
				options.add("Grey");
				options.add("Red");
				options.add("Yellow");
				options.add("Green");
				options.add("Blue");
				// The list is copied in order, so dialog item i and options.get(i) name the same
				// colour.
				String[] optionArray = new String[options.size()];
				for (int index = 0; index < options.size(); index++) {
					optionArray[index] = String.valueOf(options.get(index));
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(activity2, R.style.MyAlertDialogTheme);
				builder.setTitle(R.string.bg_font_color);
				builder.setCancelable(true);
				DialogInterface.OnClickListener listener = new PlayerOptionClickListener(activity2, options, 1);
				builder.setItems(optionArray, listener);
				builder.show();
				return;
		}
	}
}
