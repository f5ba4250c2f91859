/*
 * Rx observer that opens the series details screen for the emitted Media, passing it as an extra,
 * and shows an error message on the same context if the stream fails.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;



import util.MessageHelper;
import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class OpenDetailsObserver implements Observer {
    public final DetailScreen.FeaturedHolder owner;

    public OpenDetailsObserver(DetailScreen.FeaturedHolder onBind) {
        this.owner = onBind;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // Emitted items must be Media; any other type throws ClassCastException inside onNext.
        Media media = (Media) o;

        Intent p = new Intent(owner.detailScreen.context, SerieDetailsActivity.class);
        // The extra key is movie even though the target is the series details screen, so that
        // screen must read the Media under this key.
        p.putExtra("movie", media);
        owner.detailScreen.context.startActivity(p);
    }

    @Override
    public void onError(@NotNull Throwable e) {
        MessageHelper.showErrorMessage(owner.detailScreen.context);
    }

    @Override
    public void onComplete() {

    }

}
