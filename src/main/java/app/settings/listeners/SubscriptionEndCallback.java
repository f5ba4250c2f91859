/*
 * A reactive observer that handles each emitted item by telling the user the subscription has
 * ended, opening the splash screen and finishing the settings activity. Subscription, error and
 * completion are ignored, so an error ends the stream with no message to the user.
 */
package app.settings.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

import com.dordalia.ui.settings.SettingsActivity;
import com.dordalia.ui.splash.SplashActivity;

import org.jetbrains.annotations.NotNull;

import app.media.paging.MediaPage;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SubscriptionEndCallback implements Observer {

	public final SettingsActivity activity;

	public SubscriptionEndCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubscribe(@NotNull Disposable disposable) {

	}

	@Override
	public void onNext(@NotNull Object value) {
		// Each value must be a MediaPage; any other type throws ClassCastException here, before
		// the toast is shown.
		MediaPage slideModel = (MediaPage) value;
		Toast.makeText(activity, "You Subscription has ended !", Toast.LENGTH_SHORT).show();
		final Intent intent = new Intent(activity, SplashActivity.class);
		activity.startActivity(intent);
		// Finishing after startActivity takes settings off the back stack, so Back from the splash
		// screen does not return here.
		activity.finish();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onError(@NotNull Throwable throwable) {

	}

	@Override
	public void onComplete() {

	}
}
