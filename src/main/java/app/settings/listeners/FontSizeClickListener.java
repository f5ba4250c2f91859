/*
 * Handles three settings clicks chosen by mode. Mode 0 swaps the observer on the view model's
 * optionResult, and mode 1 shows a picker of seven font sizes. Any other mode opens the configured
 * external link in a browser, falling back to a fixed page. The optionObserver field is the only
 * state kept between clicks.
 */
package app.settings.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dordalia.R;
import com.dordalia.ui.settings.SettingsActivity;

import ads.DialogClickListener;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.listeners.MultiObserver;

public final class FontSizeClickListener implements View.OnClickListener {

	public final int mode;

	public final SettingsActivity activity;

	/**
	 * Holds the observer added by the last mode-0 click so the next click can remove it first; it
	 * is null until then.
	 */
	private MultiObserver optionObserver;

	public FontSizeClickListener(SettingsActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int mode = this.mode;
		SettingsActivity activity2 = this.activity;
		switch (mode) {
			case 0:
				// Each click replaces the observer registered by the previous click.
				if (this.optionObserver != null) {
					activity2.viewModel.optionResult.removeObserver(this.optionObserver);
				}
				this.optionObserver = new MultiObserver(activity2, 7);
				activity2.viewModel.optionResult.observe(activity2, this.optionObserver);
				return;
			case 1:
				int initFlag = SettingsActivity.initFlag;
				Objects.requireNonNull(activity2);
				// Labels are strings with an f suffix in ascending order, and the dialog shows
				// them exactly as written.
				ArrayList options = new ArrayList<>();
				options.add("10f");
				options.add("12f");
				options.add("14f");
				options.add("16f");
				options.add("20f");
				options.add("24f");
				options.add("30f");
				// The list is copied in order, so dialog item i is options.get(i), and the
				// listener below receives that same list.
				String[] optionArray = new String[options.size()];
				for (int index = 0; index < options.size(); index++) {
					optionArray[index] = String.valueOf(options.get(index));
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(activity2, R.style.MyAlertDialogTheme);
				builder.setTitle(R.string.fonts_size);
				builder.setCancelable(true);
				DialogInterface.OnClickListener listener = new DialogClickListener(activity2, options, 1);
				builder.setItems(optionArray, listener);
				builder.show();
				return;
			default:
				// A null URL, or one that is blank after trim such as three spaces, opens the
				// fallback page instead of being parsed.
				if (activity2.settingsManager.getSettings().getExternalUrl() == null || activity2.settingsManager.getSettings().getExternalUrl().trim().isEmpty()) {
					activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://shop.example/user/seller")));
					return;
				}
				// The URL is read from the settings again here rather than reused from the check
				// above.
				activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity2.settingsManager.getSettings().getExternalUrl())));
				return;
		}
	}
}
