/*
 * Opens a small confirmation dialog from the clear_mylist layout when a settings view is clicked.
 * Both mode branches build the same dialog. They differ only in which listener classes, with which
 * codes, are attached to its two buttons: mode 0 uses ClickDispatcher and
 * SwitchDialogDismissListener, and any other mode uses ActionClickListener and
 * DismissDialogClickListener.
 */
package app.settings.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dordalia.R;
import com.dordalia.ui.settings.SettingsActivity;

import java.util.Objects;

import app.click.ActionClickListener;
import app.home.DismissDialogClickListener;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.SwitchDialogDismissListener;

/**
 * The mode is fixed at construction; 0 selects the first button wiring and every other value
 * selects the second.
 */
public final class ClearListDialogClickListener implements View.OnClickListener {

	public final int mode;

	public final SettingsActivity activity;

	public ClearListDialogClickListener(SettingsActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int mode = this.mode;
		SettingsActivity activity3 = this.activity;
		switch (mode) {
			case 0:
				int initFlag = SettingsActivity.initFlag;
				Objects.requireNonNull(activity3);
				Dialog dialog = new Dialog(activity3);
				// Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
				// setContentView or the framework throws.
				dialog.requestWindowFeature(1);
				dialog.setContentView(R.layout.clear_mylist);
				dialog.setCancelable(true);
				Window window = dialog.getWindow();
				Objects.requireNonNull(window);
				// A fully transparent ColorDrawable replaces the default window background.
				window.setBackgroundDrawable(new ColorDrawable(0));
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				layoutParams.copyFrom(dialog.getWindow().getAttributes());
				// -2 is WRAP_CONTENT for both sizes, so the dialog shrinks to fit its content.
				layoutParams.width = -2;
				layoutParams.height = -2;
				dialog.findViewById(R.id.bt_getcode).setOnClickListener(new ClickDispatcher(activity3, dialog, 14));
				dialog.findViewById(R.id.bt_close).setOnClickListener(new SwitchDialogDismissListener(dialog, 13));
				dialog.show();
				// The attributes are copied before show() but applied only after it, so the
				// displayed window ends up with the wrap-content size.
				dialog.getWindow().setAttributes(layoutParams);
				return;
			default:
				int defaultInitFlag = SettingsActivity.initFlag;
				Objects.requireNonNull(activity3);
				Dialog dialog2 = new Dialog(activity3);
				dialog2.requestWindowFeature(1);
				dialog2.setContentView(R.layout.clear_mylist);
				dialog2.setCancelable(true);
				Window window2 = dialog2.getWindow();
				Objects.requireNonNull(window2);
				window2.setBackgroundDrawable(new ColorDrawable(0));
				WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
				layoutParams2.copyFrom(dialog2.getWindow().getAttributes());
				layoutParams2.width = -2;
				layoutParams2.height = -2;
				// The dialog is built the same way as in mode 0; only the two button listeners
				// below differ.
				dialog2.findViewById(R.id.bt_getcode).setOnClickListener(new ActionClickListener(activity3, dialog2, 10));
				dialog2.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogClickListener(dialog2, 10));
				dialog2.show();
				dialog2.getWindow().setAttributes(layoutParams2);
				return;
		}
	}
}
