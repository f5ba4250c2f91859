/*
 * Starts the trailer preview activity for an emitted Media, passed under the "movie" extra, after
 * which CastAvailability.check runs with the same context. Unlike TrailerPlayObserver, an error
 * from the source shows an error message through MessageHelper.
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

public class TrailerStartObserver implements Observer {
    public final DetailScreen.FeaturedHolder host;
    public TrailerStartObserver(DetailScreen.FeaturedHolder host){
        this.host=host;
    }
    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        // The cast assumes the source emits Media; any other type throws ClassCastException.
        Media media=(Media)o;
        // When the "wifi_check" preference is on and the device is on mobile data, only an info
        // message is shown and the trailer is not started.
        if (host.outer.preferences.getBoolean("wifi_check", false) && NetworkHelper.isMobileConnection(host.outer.context)) {
            MessageHelper.showInfo(host.outer.context);
        } else {
            host.outer.context.startActivity(
                    new Intent(
                        host.outer.context,
                        TrailerPreviewActivity.class).putExtra("movie", media));
            // The cast check runs only after the activity has been started, never on the
            // mobile-data path.
            CastAvailability.check(host.outer.context);
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error only shows a message; no Disposable is kept, so nothing is cancelled here.
        MessageHelper.showError(host.outer.context);
    }

    @Override
    public void onComplete() {

    }
}
