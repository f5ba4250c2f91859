/*
 * Gathers unrelated callbacks in one class that implements several listener interfaces, with kind
 * and two untyped slots choosing what each does. A zipped subtitle download is unpacked by format.
 * Rx consumers report bookmark deletion or a failed bookmark edit. Confirmation changes either
 * reload an anime item or delete a download. A Volley response is parsed into quality options. The
 * Rx action removes a watchlist entry, a series or a history row, and a rewarded ad binds episode
 * data. Each entry point casts first and second to the types it expects, so a listener must be
 * built for the callback it is registered as.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.dordalia.ui.viewmodels.SerieDetailViewModel;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.Primitives;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.listeners2.CommentsObserver;
import app.listeners2.DownloadController;
import app.playback.AdEvents;
import app.player.callbacks.AssSubtitleConsumer;
import app.player.callbacks.SrtSubtitleConsumer;
import app.player.callbacks.VttSubtitleConsumer;
import loaders.SubtitleTask;
import quality.QualityOption;
import app.repository.ContentRepository;
import resolver.LinkResolver;
import ads.SourceListAdapter;
import app.ui.bookmarks.EditBookmarkDialog;
import chat.ChatAdapter;
import common.DialogResultListener;
import app.ui.handlers.ViewerFragment;
import app.ui.handlers.WatchlistSubscriber;
import app.util.ConfirmationHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import timber.log.Timber;
import io.reactivex.functions.Consumer;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public final class CallbackDispatcher implements ChatAdapter.Callback, Consumer, OnUserEarnedRewardListener,
        Action, ConfirmationHelper.Listener, com.android.volley.Response.Listener, filedownload.FileDownloadListener {

    /**
     * Only accept, onConfirmChanged and run switch on kind. onFileDownloaded, c and
     * onUserEarnedReward cast the slots directly whatever kind holds.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(Object arg1, Object arg2, int i) {
        this.kind = i;
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public void onFileDownloaded(File file) throws ZipException {
        SourceListAdapter.SourceHolder holder = (SourceListAdapter.SourceHolder) this.first;
        String keyToLookFor = (String) this.second;
        int i = SourceListAdapter.SourceHolder.VIEW_TYPE;
        Objects.requireNonNull(holder);
        Log.i("TAG", "file download completed");
        // Opens subs.zip in the app-specific external files directory, whose path is built from
        // the data directory's absolute path.
        ZipFile zipFile = new ZipFile(holder.owner.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
        // Looks up an entry whose name is that same full path string.
        FileHeader fileHeader = zipFile.getFileHeader(holder.owner.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip");
        // When the header lookup finds one, it is only removed and the format branches are skipped.
        if (fileHeader != null) {
            zipFile.removeFile(fileHeader);
        }
        else if (keyToLookFor != null && !keyToLookFor.isEmpty() && keyToLookFor.equals("vtt")) {
            // A fresh ZipFile is opened on the same archive and passed with the format key to
            // SubtitleTask.firstEntry. Each element of the result goes to a consumer built from
            // the holder, the downloaded file and mode 1.
            SubtitleTask.firstEntry(new ZipFile(holder.owner.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip"), "vtt").forEach(new VttSubtitleConsumer(holder, file, 1));
        }
        else if (keyToLookFor != null && !keyToLookFor.isEmpty() && keyToLookFor.equals("ass")) {
            SubtitleTask.firstEntry(new ZipFile(holder.owner.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip"), "ass").forEach(new AssSubtitleConsumer(holder, file, 1));
        }
        else if (keyToLookFor != null && !keyToLookFor.isEmpty() && keyToLookFor.equals("srt")) {
            SubtitleTask.firstEntry(new ZipFile(holder.owner.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()) + "/subs.zip"), "srt").forEach(new SrtSubtitleConsumer(holder, file, 1));
        }
        else
            Toast.makeText(holder.owner.context, R.string.cannot_load_subs, 0).show();
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            // Kind 1 receives an Integer but builds the plural text from the size of the list held
            // in second. The duration -1 is Snackbar.LENGTH_SHORT.
            case 1:
                BrowserBookmarksActivity browserBookmarksActivity = (BrowserBookmarksActivity) this.first;
                List list = (List) this.second;
                Integer num = (Integer) obj;
                int i = BrowserBookmarksActivity.REQUEST_CODE;
                Snackbar.make(browserBookmarksActivity.binding.rootLayout, browserBookmarksActivity.getResources().getQuantityString(R.plurals.browser_bookmark_deleted, list.size()), -1).show();
                return;
            // Any other kind treats obj as a Throwable and logs its stack trace. It then dismisses
            // the edit dialog and passes an intent with the failed-apply action and the bookmark
            // to the hosting activity, with result OK. That activity must implement
            // DialogResultListener, or the cast throws ClassCastException.
            default:
                EditBookmarkDialog editBookmarkDialog = (EditBookmarkDialog) this.first;
                BrowserBookmark browserBookmark = (BrowserBookmark) this.second;
                Throwable th = (Throwable) obj;
                String str = EditBookmarkDialog.TAG;
                Objects.requireNonNull(editBookmarkDialog);
                android.util.Log.e(EditBookmarkDialog.TAG, android.util.Log.getStackTraceString(th));
                Intent intent = new Intent("result_action_apply_changes_failed");
                intent.putExtra("bookmark", browserBookmark);
                DialogResultListener.DialogResult dialogResult = DialogResultListener.DialogResult.OK;
                editBookmarkDialog.dialog.dismiss();
                ((DialogResultListener) editBookmarkDialog.activity).onResult(intent, dialogResult);
                return;
        }
    }

    @Override
    public void onConfirmChanged(boolean z) {
        switch (this.kind) {
            case 0:
                AnimeDetailsActivity animeDetailsActivity = (AnimeDetailsActivity) this.first;
                String id = (String) this.second;
                int i = AnimeDetailsActivity.REQUEST_CODE;
                Objects.requireNonNull(animeDetailsActivity);
                // A false confirmation does nothing. A true one parses id as an int, so a
                // non-numeric id throws NumberFormatException.
                if (z) {
                    animeDetailsActivity.viewModel.loadItem(Integer.parseInt(id));
                    // The EpisodeObserver of an earlier confirmed call is removed before a new one is registered.
                    if (animeDetailsActivity.reloadObserver != null) {
                        animeDetailsActivity.viewModel.data.removeObserver(animeDetailsActivity.reloadObserver);
                    }
                    // The new kind-2 observer is kept in reloadObserver so the next confirmation
                    // can remove it, which keeps repeated confirmations through this path from
                    // stacking observers.
                    animeDetailsActivity.reloadObserver = new EpisodeObserver(animeDetailsActivity, 2);
                    animeDetailsActivity.viewModel.data.observe(animeDetailsActivity, animeDetailsActivity.reloadObserver);
                    return;
                }
                return;
            default:
                // The download is deleted only on a true confirmation, and the current settings id
                // is passed along with the download id.
                DownloadController downloadController = (DownloadController) this.first;
                Integer downloadId = (Integer) this.second;
                Objects.requireNonNull(downloadController);
                // The delete runs on Schedulers.io(), its result is observed on AndroidSchedulers.mainThread(), and
                // CommentsObserver receives the outcome.
                if (z)
                    downloadController.repository.deleteItem(downloadId, downloadController.settings.getSettings().id).
                            subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentsObserver(downloadController));
                return;
        }
    }

    /**
     * Parses the response as a JSON object, reads the array at qualities.auto, and appends one
     * QualityOption labelled Normal per element to the list in first. For example, an auto array
     * of two objects with url fields adds two options, then calls onQualitiesLoaded once with the
     * list and false. The list is appended to and never cleared, so options from earlier calls
     * remain and count toward the empty check. A missing qualities, auto or url key throws
     * NullPointerException.
     */
    public void c(Object obj) {
        ArrayList arrayList = (ArrayList) this.first;
        LinkResolver.QualitySelectionListener qualitySelectionListener = (LinkResolver.QualitySelectionListener) this.second;
        String str = (String) obj;
        JsonObject jsonObject = (JsonObject) new Gson().fromJson(str, JsonObject.class);
        // Primitives.wrap returns a non-primitive class unchanged, so this cast only re-types the
        // parsed object.
        JsonArray qualities = ((JsonElement) ((JsonObject) Primitives.wrap(JsonObject.class).cast(jsonObject)).get("qualities").getAsJsonObject().get("auto")).getAsJsonArray();


        for (JsonElement element : qualities) {
            JsonObject jsonChilds = element.getAsJsonObject();

            String label = "Normal";
            String my_base_url = jsonChilds.get("url").getAsString();
            QualityOption item = new QualityOption();
            item.label = label;
            item.url = my_base_url;
            arrayList.add(item);
        }

        // Report once, after every quality has been collected
        if (!arrayList.isEmpty())
            qualitySelectionListener.onQualitiesLoaded(arrayList, false);
        else
            qualitySelectionListener.onError();

    }

    /** Volley's name for {@link #c(Object)}. */
    @Override
    public void onResponse(Object response) {
        c(response);
    }

    @Override
    public void run() {
        // Kind 4 removes the media from the local watchlist and kind 7 removes the series. Any other
        // kind removes a history row (a continue-watching card's entry).
        switch (this.kind) {
            case 4:
                ((WatchlistSubscriber) this.first).holder.owner.repository.removeMedia((Media) this.second);
                return;
            case 7:
                SerieDetailViewModel serieDetailViewModel = (SerieDetailViewModel) this.first;
                Series series = (Series) this.second;
                serieDetailViewModel.repository.removeSeries(series);
                return;
            default:
                AdEvents.AdEventDetails adEventDetails = (AdEvents.AdEventDetails) this.first;
                History history = (History) this.second;
                // The history row is deleted through the repository's DAO on whichever thread runs
                // this Action.
                ContentRepository contentRepository = adEventDetails.owner.repository;
                Objects.requireNonNull(contentRepository);


                Timber.d("Removing %s to database", history.getTitle());
                contentRepository.historyDao.deleteHistory(history);
                return;
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {


        // The episode data is bound to the holder once the reward is earned. The reward item
        // itself is never read.
        ViewerFragment.AdController holder = (ViewerFragment.AdController) this.first;
        LatestEpisodes data = (LatestEpisodes) this.second;
        int i = ViewerFragment.AdController.VIEW_TYPE;
        holder.bind(data);

    }
}
