/*
 * Bundles many unrelated callbacks into one object: the constructor captures a target, a value and
 * a kind, and each interface method casts target and value to the types its action expects before
 * acting. Only accept and run branch on kind; every other callback always applies the same casts,
 * so a mismatched target or value fails with ClassCastException at the cast. The actions are
 * unpacking a downloaded subtitle archive, reporting a failed request or bookmark deletion,
 * confirming a bookmark delete, loading a series after a result, forwarding popup menu clicks,
 * opening a history entry after a reward, and storing media or series.
 */
package app.download.callback;

import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.snackbar.Snackbar;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import java.io.File;
import java.util.List;
import java.util.UUID;

import io.reactivex.functions.Action;
import app.data.model.SubtitleInfo;
import app.ui.bookmarks.EditBookmarkDialog;
import app.ui.handlers.WatchlistSubscriber;
import app.ui.listeners.ScreenObserver;
import app.ui.watchlist.SeriesAdapter;
import chat.ChatAdapter;
import common.DialogResultListener;
import app.click.DownloadListAdapter;
import filedownload.FileDownloadListener;
import helpers.AsyncCallbacks;
import app.playback.AdEvents;
import app.util.SubtitleFiles;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.ZipFile;

/**
 * Shared callback; {@code kind} selects which of the handled actions it performs
 * with the captured {@code target} and {@code value}.
 */
public final class ActionDispatcher implements FileDownloadListener, PopupMenu.OnMenuItemClickListener,
        Action, AsyncCallbacks.ValueConsumer, ChatAdapter.ResultListener, OnUserEarnedRewardListener, VideoListener {
    /**
     * Only accept and run read kind: accept handles 0 and 1, run handles 4 and 5. Any other value takes that method's default branch, and every other
     * callback ignores kind.
     */
    public final int kind;
    /**
     * Receiver of the action; its required type depends on which callback fires and, for accept
     * and run, on kind.
     */
    public final Object target;
    /**
     * Payload passed to the target, such as a UUID, a bookmark list, a Media, a History entry or a
     * series id string.
     */
    public final Object value;

    /**
     * Stores the three values without checking them; a wrong type only surfaces as a
     * ClassCastException when the matching callback casts it.
     */
    public ActionDispatcher(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onFileDownloaded(File file) throws ZipException {
        EasyPlexMainPlayer.SubtitleDownloadHandler handler = (EasyPlexMainPlayer.SubtitleDownloadHandler) this.target;
        // Value is treated as a list of SubtitleInfo whose first entry names the file to pull out
        // of the downloaded archive; an empty list throws at get(0) on the extract path.
        List subtitles = (List) this.value;
        Log.i("EasyPlexMainPlayer", "file download completed");
        // Opens subs.zip under the app-specific external files directory built from the data
        // directory path; the same directory receives the extracted file below.
        ZipFile zipExtractor = new ZipFile(handler.outer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
        StringBuilder stringBuilder = new StringBuilder();
        FileHeader result = SubtitleFiles.archiveEntry(handler.outer, stringBuilder, "/subs.zip", zipExtractor);
        // A non-null result is removed from "subs.zip". The downloaded file itself
        // is extracted only when the result is null.
        if (result != null) {
            zipExtractor.removeFile(result);
        } else {
            // Extracts the entry named by the first subtitle into that directory under the new
            // name 1.srt, so the output always has the same fixed name.
            new ZipFile(file, null).extractFile(((SubtitleInfo) subtitles.get(0)).getFileName(),
                    String.valueOf(handler.outer.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath())),
                    "1.srt");
            Log.i("EasyPlexMainPlayer", "file unzip completed");
        }
    }

    @Override
    public void accept(Object o) {
        switch (this.kind) {
            // Kind 0 reports a failed request: the Throwable is logged with the request UUID, the
            // UUID is removed from pendingRequests, then every non-null listener gets onFailed
            // with a null second argument.
            case 0: {
                AdMobShowListener ad = (AdMobShowListener) this.target;
                UUID id = (UUID) this.value;
                Throwable th = (Throwable) o;
                android.util.Log.e("k", "Getting info " + id + " error: " + android.util.Log.getStackTraceString(th));
                // Removal happens before listeners are notified, so a listener reading
                // pendingRequests already finds this UUID gone.
                ad.pendingRequests.remove(id);
                for (AdFullScreenListener adFullScreenListener : ad.listeners) {
                    if (adFullScreenListener != null) {
                        adFullScreenListener.onFailed(id, null, th);
                    }
                }
                return;
            }
            // Kind 1 reports a failed bookmark deletion; the list size picks the plural form, so a
            // list of 1 gets the singular text and a list of 3 the plural one.
            case 1: {
                BrowserBookmarksActivity browserBookmarksActivity = (BrowserBookmarksActivity) this.target;
                List bookmarks = (List) this.value;
                Throwable th2 = (Throwable) o;
                android.util.Log.e("BrowserBookmarksActivity", android.util.Log.getStackTraceString(th2));
                String quantityString = browserBookmarksActivity.getResources()
                        .getQuantityString(R.plurals.browser_bookmark_delete_failed, bookmarks.size());
                // -1 is Snackbar.LENGTH_SHORT.
                Snackbar.make(browserBookmarksActivity.binding.coordinatorLayout, quantityString, -1).show();
                return;
            }
            // Any other kind, including 2 or 3, ignores the Throwable and confirms a delete: the
            // dialog is dismissed first, then its activity, which must implement
            // DialogResultListener, receives an OK result carrying the bookmark in the "bookmark"
            // extra.
            default: {
                EditBookmarkDialog editBookmarkDialog = (EditBookmarkDialog) this.target;
                BrowserBookmark browserBookmark = (BrowserBookmark) this.value;
                Intent intent = new Intent("result_action_delete_bookmark");
                intent.putExtra("bookmark", browserBookmark);
                DialogResultListener.DialogResult dialogResult = DialogResultListener.DialogResult.OK;
                editBookmarkDialog.dialog.dismiss();
                ((DialogResultListener) editBookmarkDialog.activity).onDialogResult(intent, dialogResult);
                return;
            }
        }
    }

    @Override
    public void onResultReady(boolean z) {
        // Only a true result acts: value must be a decimal id string, so "42" loads series 42
        // while a non-number throws NumberFormatException, and a ScreenObserver with code 7 then
        // watches the series LiveData for the activity's lifecycle.
        SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity) this.target;
        String str = (String) this.value;
        if (z) {
            serieDetailsActivity.serieViewModel.loadSerie(Integer.parseInt(str));
            serieDetailsActivity.serieViewModel.serieLiveData.observe(serieDetailsActivity,
                    new ScreenObserver(serieDetailsActivity, 7));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returns true even when the listener is null, so the click counts as handled either way;
        // the item id and the captured DownloadItem go to the listener.
        DownloadListAdapter.ItemMenuListener listener = (DownloadListAdapter.ItemMenuListener) this.target;
        DownloadItem downloadItem = (DownloadItem) this.value;
        if (listener != null) {
            listener.onMenuItemSelected(menuItem.getItemId(), downloadItem);
        }
        return true;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The RewardItem is never read, which is why onVideoCompleted can pass null.
        AdEvents.AdEventDetails holder = (AdEvents.AdEventDetails) this.target;
        History history = (History) this.value;
        holder.openHistory(history);
    }

    /** The StartApp rewarded video's completion opens the history entry, as an earned reward does. */
    @Override
    public void onVideoCompleted() {
        onUserEarnedReward(null);
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Kind 4 adds the media through the repository reached from the watchlist holder's
            // outer view model.
            case 4: {
                WatchlistSubscriber watchlistSubscriber = (WatchlistSubscriber) this.target;
                Media media = (Media) this.value;
                watchlistSubscriber.holder.outer.viewModel.repository.addMedia(media);
                return;
            }
            // Kind 5 hands the series to the adapter's posterLoader.
            case 5: {
                SeriesAdapter.SeriesViewHolder holder = (SeriesAdapter.SeriesViewHolder) this.target;
                Series series = (Series) this.value;
                holder.outer.posterLoader.addSeries(series);
                return;
            }
            // Any other kind saves the media through MovieDetailViewModel's repository.
            default: {
                MovieDetailViewModel movieDetailViewModel = (MovieDetailViewModel) this.target;
                Media media = (Media) this.value;
                movieDetailViewModel.repository.saveMedia(media);
                return;
            }
        }
    }
}
