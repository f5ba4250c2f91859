/*
 * A reactive observer that handles every item it receives by showing a subscription-ended toast,
 * then starting the splash screen and closing the settings activity. The subscribe, error and
 * complete callbacks do nothing, so a failed source produces no visible effect.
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

public class SubscriptionEndObserver implements Observer {

	public final SettingsActivity activity;

	public SubscriptionEndObserver(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubscribe(@NotNull Disposable disposable) {

	}

	@Override
	public void onNext(@NotNull Object value) {
		// The value is cast to MediaPage before anything else, so a value of another type throws
		// and nothing is shown.
		MediaPage mediaPage = (MediaPage) value;
		Toast.makeText(activity, "You Subscription has ended !", Toast.LENGTH_SHORT).show();
		final Intent intent = new Intent(activity, SplashActivity.class);
		activity.startActivity(intent);
		// The activity is finished after the splash screen starts, so Back from it does not return
		// to settings.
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
