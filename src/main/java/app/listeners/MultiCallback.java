/*
 * One object serves as an RxJava Consumer, an RxJava Action and a Cast state listener, with kind
 * deciding what each does. As a Consumer it reports a newly added bookmark, feeds lists to
 * adapters, stores a calculated value, or routes an error to a view model's handleError. As an
 * Action it writes the handler's history entry back through the repository's DAO. As a
 * CastStateListener it refreshes a movie screen's cast overlay and ignores kind.
 */
package app.listeners;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BookmarksListAdapter;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.viewmodels.HomeViewModel;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.SettingsViewModel;
import com.dordalia.ui.viewmodels.UpcomingViewModel;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.material.snackbar.Snackbar;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import ads.AdDialogController;

import app.calculation.CalculationInfo;
import app.calculation.CalculationViewModel;
import app.cast.CastController;
import app.click.EntriesAdapter;
import app.repository.ContentRepository;

import app.ui.listeners.NavigationClickListener;

import java.util.List;
import java.util.Objects;

public final class MultiCallback implements Consumer<Object>, CastStateListener, Action {

  /**
   * accept and run both end in a default branch, so a kind meant for one method still casts target
   * if the other is called.
   */
  public final int kind;
  public final Object target;

  public MultiCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override public void accept(Object input) {
    Object obj = target;
    switch (kind) {
      case 0:
        BrowserActivity activity = (BrowserActivity) obj;
        BrowserBookmark item = (BrowserBookmark) input;
        Snackbar snackbar = Snackbar.make(activity.coordinatorLayout, R.string.browser_bookmark_added, -1);
        snackbar.setAction(R.string.browser_bookmark_edit_menu,
            new NavigationClickListener(activity, item, 1));
        snackbar.show();
        // The flag follows whether the added bookmark's URL equals the URL shown when this
        // callback runs.
        activity.bookmarked = item.url.equals(activity.viewModel.url.get());
        break;
      case 1:
        ((BookmarksListAdapter) obj).submitList((List) input);
        break;
      case 2:
        CalculationViewModel viewModel = (CalculationViewModel) obj;
        CalculationInfo info = viewModel.info;
        info.value = (String) input;
        // Observers of this property are notified of the new value before the state switches to
        // CALCULATED.
        info.notifyPropertyChanged(11);
        viewModel.info.setState(CalculationInfo.State.CALCULATED);
        break;
      case 3:
        ((EntriesAdapter) obj).submitList((List) input);
        break;
      case 7:
        HomeViewModel.handleError((HomeViewModel) obj, (Throwable) input);
        break;
      case 8:
        MovieDetailViewModel.handleError((MovieDetailViewModel) obj, (Throwable) input);
        break;
      case 9:
        PlayerViewModel.handleError((PlayerViewModel) obj, (Throwable) input);
        break;
      case 10:
        SettingsViewModel.handleError((SettingsViewModel) obj, (Throwable) input);
        break;
      default:
        // Every kind not listed, including 4, 5 and 6, lands here, so target must be an
        // UpcomingViewModel and input a Throwable.
        UpcomingViewModel.handleError((UpcomingViewModel) obj, (Throwable) input);
        break;
    }
  }

  @Override public void onCastStateChanged(int castState) {
    MovieDetailsActivity activity = (MovieDetailsActivity) target;
    int flag = MovieDetailsActivity.DEFAULT_FLAG;
    Objects.requireNonNull(activity);
    // 1 is CastState.NO_DEVICES_AVAILABLE; every other state, such as connecting or connected,
    // refreshes the overlay.
    if (castState != 1) {
      activity.updateCastOverlay();
    }
  }

  @Override public void run() {
    Object obj = target;
    switch (kind) {
      case 5:
        ContentRepository contentRepository =
            ((AdDialogController.AdCompletionHandler) obj).outer.repository;
        History history = ((AdDialogController.AdCompletionHandler) obj).outer.history;
        // Persists the History held by the handler's enclosing object through that object's
        // repository.
        contentRepository.historyDao.update(history);
        break;
      default:
        // Any kind other than 5 expects a CastController.CastMediaHandler as target.
        ContentRepository contentRepository2 = ((CastController.CastMediaHandler) obj).outer.repository;
        History history2 = ((CastController.CastMediaHandler) obj).outer.history;
        contentRepository2.historyDao.update(history2);
        break;
    }
  }
}
