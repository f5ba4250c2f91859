package app.click;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;

import java.util.ArrayList;
import java.util.List;

import app.download.filter.InfoAndPiecesPredicate;
import app.download.filter.PieceFilter;
import androidx.work.impl.utils.futures.SettableFuture;
import io.reactivex.disposables.CompositeDisposable;
import selection.SelectionMode;

/**
 * The download list page: which downloads it shows (predicate, then filterState with its sort),
 * the rows picked in selection mode, and the delete dialog for them ("delete_downloads_dialog",
 * answered in app.dispatch2.ViewEventDispatcher kind 2).
 */
public class SubscriptionStateObserver extends Fragment {
    /** Read by the list's filter step; it holds no queue of its own. */
    public static final int QUEUE_SIZE = 0;

    public InfoAndPiecesPredicate predicate = PieceFilter.ACCEPT_ALL;
    public DownloadFilterState filterState;
    public DialogFragment deleteDialog;
    public SelectionMode selectionMode;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The rows picked in selection mode. */
    public final Selection repository = new Selection();

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /** The picked rows; load hands a copy of them to a waiting result. */
    public static final class Selection {
        public final List<DownloadItem> selected = new ArrayList<>();

        public void load(SettableFuture<List<DownloadItem>> result) {
            result.set(new ArrayList<>(selected));
        }
    }
}
