/*
 * Opens the trailer preview for each Media it receives, passing it under the "movie" extra, then
 * calls CastAvailability.check with the holder's context. Subscription, errors and completion are
 * ignored, so a failing source shows nothing.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.trailer.TrailerPreviewActivity;

import util.MessageHelper;
import app.tools.NetworkHelper;
import cast.CastAvailability;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TrailerPlayObserver implements Observer {
    public final DetailScreen.FeaturedHolder host;
    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }
    @Override
    public void onNext(@NotNull Object p1) {
        // Each emitted item must be a Media; anything else throws ClassCastException inside
        // onNext.
        Media media=(Media)p1;
        // With "wifi_check" on and the device on mobile data, only an info message is shown;
        // otherwise the preview activity starts and CastAvailability.check runs.
        if (host.outer.preferences.getBoolean("wifi_check", false) && NetworkHelper.isMobileConnection(host.outer.context)) {
            MessageHelper.showInfo(host.outer.context);
        } else {
            host.outer.context.startActivity(
                new Intent(
                    host.outer.context,
                    TrailerPreviewActivity.class).putExtra("movie", media));
            CastAvailability.check(host.outer.context);
        }
    }
    @Override
    public void onError(@NotNull Throwable p1) {

    }
    @Override
    public void onComplete() {

    }
    /**
     * The holder must be non-null, since onNext reads its outer preferences and context on every
     * item.
     */
    public TrailerPlayObserver(DetailScreen.FeaturedHolder contents) {
        this.host=contents;
    }
}
