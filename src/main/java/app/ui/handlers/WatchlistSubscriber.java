/*
 * Toggles a featured item's watchlist state when the media for it arrives through an RxJava
 * Observer. onNext takes one of two paths. With watchlist mode 1 and a session token, it calls the
 * remote add or remove API; otherwise it adds or removes through the local repository on the io
 * scheduler. Either way the icon is switched at once, before the request finishes, and onError
 * shows an error message through MessageHelper.
 */
package app.ui.handlers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.widget.Toast;

import app.download.callback.ActionDispatcher;
import util.MessageHelper;
import app.util.RxUtils;
import app.ui.listeners.CallbackDispatcher;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.featureds.Featured;

import org.jetbrains.annotations.NotNull;
import timber.log.Timber;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.Completable;

public class WatchlistSubscriber implements Observer {
  public final DetailScreen.FeaturedHolder host;
  /** The same card under the name the watchlist toasts read. */
  public final DetailScreen.FeaturedHolder holder;

  public final Featured featured;

  @Override
  public void onSubscribe(@NotNull Disposable disposable) {

  }

  @Override
  public void onError(Throwable throwable) {
      MessageHelper.showError(host.outer.context);

  }

  @Override
  public void onComplete() {
  }

  @Override
  public void onNext(Object o) {
    final Media selectedMedia = (Media) o;
    // The remote path needs both conditions, so mode 1 with a null token, or any other mode, uses
    // the local repository.
    if (host.outer.settings.get().getWatchlistMode() == 1 && host.outer.session.get().getToken() != null) {
         // The remote choice follows the outer inWatchlist flag, not the repository, and the add
         // and remove observers both receive this subscriber.
         if (host.outer.inWatchlist) {
                 host.outer.castHelper.api.removeFromWatchlist(String.valueOf(featured.getId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WatchlistRemoveObserver(this));
                 host.binding.watchlistIcon.setImageResource(R.drawable.add_from_queue);
         }
         else {
          final Object[] eventArgs = new Object[0];
          Timber.d("Added To Watchlist", eventArgs);
             host.outer.castHelper.api.addToWatchlist(String.valueOf(featured.getId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WatchlistAddObserver(this));
             host.binding.watchlistIcon.setImageResource(R.drawable.ic_in_favorite);
        }
     } else {
      // The id goes through String.valueOf and Integer.parseInt before the favorite lookup, so it
      // must print as a plain integer.
      if (host.outer.repository.isFavorite(Integer.parseInt(String.valueOf(featured.getId())))) {
        final Object[] eventArgs = new Object[0];
        Timber.d("Removed From Watchlist", eventArgs);
        CallbackDispatcher listener = new CallbackDispatcher(this, selectedMedia, 4);
        // The removal runs on the io scheduler, and its subscription is added to the outer
        // disposables.
        RxUtils.subscribe(Completable.fromAction(listener), Schedulers.io(), host.outer.disposables);
        host.binding.watchlistIcon.setImageResource(R.drawable.add_from_queue);
        Toast.makeText(host.outer.context, "Removed From Watchlist", Toast.LENGTH_SHORT).show();
      }
      else {
              final Object[] eventArgs = new Object[0];
          Timber.d("Added To Watchlist", eventArgs);
          ActionDispatcher listener = new ActionDispatcher(this, selectedMedia, 4);
          RxUtils.subscribe(Completable.fromAction(listener), Schedulers.io(), host.outer.disposables);
          host.binding.watchlistIcon.setImageResource(R.drawable.ic_in_favorite);
          Toast.makeText(host.outer.context, "Added To Watchlist", Toast.LENGTH_SHORT).show();
      }
    }
  }

    public WatchlistSubscriber(DetailScreen.FeaturedHolder host, Featured featured) {
    this.host = host;
    this.holder = host;
    this.featured = featured;
  }
}
