/*
 * A lifecycle observer that updates the settings screen from a user's MediaPage. Mode 0 fills in
 * the account panel: with no page it shows the login panel, and otherwise it shows name and email
 * plus either the premium plan details or the free plan badge, saving the plan state under
 * "premuim". Any other mode only shows a subscription-ended toast when a page arrives. All view
 * changes go through the activity's binding, and preferences go through its editor.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.dordalia.ui.settings.SettingsActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

import app.ui.listeners.MediaClickListener;
import app.media.paging.MediaPage;
import timber.log.Timber;

public final class SubscriptionObserver implements Observer {

	public final int mode;

	public final SettingsActivity activity;

	public SubscriptionObserver(SettingsActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		int mode = this.mode;
		final SettingsActivity activity = this.activity;
		// The cast happens before the mode switch, so every mode needs a MediaPage or null.
		final MediaPage mediaPage = (MediaPage) obj;
		switch (mode) {
			case 0:
				int initFlag = SettingsActivity.initFlag;
				Objects.requireNonNull(activity);
				if (mediaPage != null) {
					// Only premium 1 triggers checkSubscription; its ParseException is printed,
					// and the screen is still filled in below.
					if (mediaPage.getPremium().intValue() == 1) {
						try {
							activity.checkSubscription(mediaPage);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					// Name and email are shown and the login panel hidden for any non-null page,
					// whatever its plan.
					activity.binding.userName.setVisibility(View.VISIBLE);
					activity.binding.userEmail.setVisibility(View.VISIBLE);
					activity.binding.userName.setText(mediaPage.getName());
					activity.binding.userEmail.setText(mediaPage.getEmail());
					activity.binding.loginPanel.setVisibility(View.GONE);
					// Premium is compared to exactly 1; 0 or any other value, such as 2, takes the
					// free-plan branch below.
					if (mediaPage.getPremium().intValue() == 1) {
						activity.binding.planName.setVisibility(View.VISIBLE);
						// 1 is stored here and 0 in the free branch, so the key mirrors the plan
						// of the latest page.
						activity.editor.putInt("premuim", 1).apply();
						activity.binding.planName.setVisibility(View.VISIBLE);
						activity.binding.planName.setText(mediaPage.getPlanName());
						activity.binding.validUntil.setVisibility(View.VISIBLE);
						// A null or blank expiry, such as only spaces, sets the label to empty
						// text instead of being parsed.
						if (mediaPage.getExpiryDate() == null || mediaPage.getExpiryDate().trim().isEmpty()) {
							activity.binding.validUntil.setText("");
						} else {
							SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
							try {
								// Parsing and formatting use the same pattern, so a single-digit
								// month or day comes out zero-padded. On a parse failure the stack
								// is logged and the label keeps its previous text.
								Date date = simpleDateFormat.parse(mediaPage.getExpiryDate());
								activity.binding.validUntil.setText(("Valid until : " + simpleDateFormat.format(date)));
							} catch (ParseException e) {
								Timber.d("%s", Arrays.toString(e.getStackTrace()));
							}
						}
						activity.binding.upgradeButton.setVisibility(View.GONE);
						activity.binding.subscriptionButton.setVisibility(View.VISIBLE);
						// A new MediaClickListener holding this page replaces the button's
						// listener on every update.
						activity.binding.subscriptionButton.setOnClickListener(new MediaClickListener(activity, mediaPage, 8));
						// The early return keeps the free-plan views below from being changed for
						// premium users.
						return;
					}
					activity.binding.planName.setVisibility(View.GONE);
					activity.editor.putInt("premuim", 0).apply();
					activity.binding.freePlanBadge.setVisibility(View.VISIBLE);
					activity.binding.upgradeButton.setVisibility(View.VISIBLE);
					return;
				}
				// A null page hides name and email and shows the login panel.
				activity.binding.userName.setVisibility(View.GONE);
				activity.binding.userEmail.setVisibility(View.GONE);
				activity.binding.loginPanel.setVisibility(View.VISIBLE);
				return;
			default:
				int defaultInitFlag = SettingsActivity.initFlag;
				Objects.requireNonNull(activity);
				if (mediaPage != null) {
					// Any non-null page triggers the toast, and none of its fields are read.
					Toast.makeText(activity, "You Subscription has ended !", Toast.LENGTH_SHORT).show();
					return;
				} else {
					return;
				}
		}
	}
}
