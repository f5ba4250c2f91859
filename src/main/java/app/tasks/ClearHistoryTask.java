package app.tasks;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.viewmodels.PlayerViewModel;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;
import com.google.android.material.navigation.NavigationView;

import app.home.HomeFragment;
import app.ui.bookmarks.DialogClickListener;
import app.ui.listeners.DialogDismissListener;
import com.dordalia.R;
import com.dordalia.ui.base.BaseActivity;
import favourites.FavouriteFragment;
import app.repository.ContentRepository;
import app.ui.adapters.DownloadAdapter;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Shared task: kind picks what it does. As an Action it writes to the local database (5: the
 * download record of a download row, 7: the player's watch history entry, 11: clears the watch
 * history); as a Consumer it logs a view model's load error (12: player, 13: series details); as
 * the home drawer's item listener (3) it closes the drawer and opens the entry's screen or
 * dialog.
 */
public final class ClearHistoryTask implements Action, Consumer, NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final Object target;

    public ClearHistoryTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                DownloadAdapter adapter = ((DownloadAdapter.DownloadViewHolder) target).getAdapter();
                adapter.downloadHelper.mediaDao.persist(adapter.download);
                return;
            }
            case 7: {
                EasyPlexMainPlayer player = (EasyPlexMainPlayer) target;
                player.repository.historyDao.insert(player.history);
                return;
            }
            default:
                ((ContentRepository) target).deleteHistory();
        }
    }

    @Override
    public void accept(Object error) {
        if (kind == 12) {
            PlayerViewModel.handleError((PlayerViewModel) target, (Throwable) error);
        } else {
            SerieDetailViewModel.handleError((SerieDetailViewModel) target, (Throwable) error);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        HomeFragment home = (HomeFragment) target;
        home.binding.drawerLayout.closeDrawer(GravityCompat.START);
        // The favourites entry shows the favourites screen in the main screen's place, as the
        // bottom tabs show theirs; the home entry leaves home as it is.
        if (item.getItemId() == R.id.navigation_favourites) {
            ((BaseActivity) home.requireActivity()).replaceFragment(new FavouriteFragment(), FavouriteFragment.class.getSimpleName());
        } else if (item.getItemId() == R.id.navigation_suggest) {
            // The suggestion to the admins: the typed title goes out through the settings view
            // model (DialogClickListener kind 2), whose answer closes the dialog.
            Dialog dialog = new Dialog(home.requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_suggest);
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 1));
            dialog.findViewById(R.id.send_suggestion).setOnClickListener(new DialogClickListener(home, dialog.findViewById(R.id.et_post), dialog, 2));
            dialog.show();
        }
        return true;
    }
}
