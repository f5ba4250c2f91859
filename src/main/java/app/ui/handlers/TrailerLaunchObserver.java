/*
 * Acts as an RxJava observer that opens the trailer screen for each emitted Media. When the
 * "wifi_check" preference is on and Wi-Fi is unavailable, it shows a Wi-Fi-required message
 * instead. Otherwise it starts TrailerPreviewActivity with the media and then notifies cast
 * availability. Subscription, errors and completion are all ignored.
 */
package app.ui.handlers;

import android.content.Intent;

import cast.CastAvailability;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.trailer.TrailerPreviewActivity;

import util.MessageHelper;
import app.tools.NetworkHelper;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;


public class TrailerLaunchObserver implements Observer {
  public TrailerLaunchObserver(DetailScreen.FeaturedHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onComplete() {}

  @Override
  public void onError(Throwable t) {}

  @Override
  public void onNext(Object t) {
    // Each item is cast to Media, so any other emitted type throws ClassCastException.
    Media media = (Media) t;
    // The preference defaults to false, so without it the trailer always opens regardless of the
    // network.
    if (holder.outer.preferences.getBoolean("wifi_check", false)
        && NetworkHelper.isWifiUnavailable(holder.outer.context)) {
      MessageHelper.showWifiRequired(holder.outer.context);
    } else {
      Intent trailerIntent = new Intent(holder.outer.context, TrailerPreviewActivity.class);
      trailerIntent.putExtra("movie", media);
      holder.outer.context.startActivity(trailerIntent);
      // Runs only after the activity has been started, and never on the Wi-Fi-required path.
      CastAvailability.notifyLaunch(holder.outer.context);
    }
  }

  @Override
  public void onSubscribe(@NotNull Disposable d) {}

  public final DetailScreen.FeaturedHolder holder;
}
