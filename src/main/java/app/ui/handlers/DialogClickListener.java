/*
 * Handles one button in a playback, download or removal dialog; the action code fixed at
 * construction decides how source and item are cast and used. Code 0 and the default open a stream
 * in a player with the owner's player settings and then hide the dialog. Code 1 opens a download
 * link and code 2 deletes a favourite off the main thread, and both dismiss the dialog. A source
 * or item that does not match its code fails with a ClassCastException only when the button is
 * clicked.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ads.callbacks.DeferredActionRunnable;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import app.listeners2.DownloadController;
import app.ui.adapters.DownloadAdapter;
import episodes.Episode;
import episodes.StreamLink;
import app.util.ImageLoader;
import app.ui.watchlist.FavouriteAdapter;
import app.ui.watchlist.SeriesRemoveObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final Object source;
    public final Object item;

    /**
     * The caller must pair the source and item types with the action code. Nothing is checked
     * until onClick casts them.
     */
    public DialogClickListener(Object source, Object item, Dialog dialog, int action) {
        this.action = action;
        this.source = source;
        this.item = item;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StreamSelectObserver streamSelectObserver = (StreamSelectObserver) this.source;
                LatestEpisodes latestEpisodes = (LatestEpisodes) this.item;
                Dialog episodeDialog = this.dialog;
                ImageLoader.playWithVlc(streamSelectObserver.owner.screen.context, latestEpisodes.getEpisodeLink(), latestEpisodes, streamSelectObserver.owner.screen.playerSettings);
                episodeDialog.hide();
                return;
            case 1:
                DownloadAdapter.DownloadViewHolder downloadViewHolder = (DownloadAdapter.DownloadViewHolder) this.source;
                String url = (String) this.item;
                Dialog downloadDialog = this.dialog;
                DownloadAdapter downloadAdapter = downloadViewHolder.adapter;
                ImageLoader.openMediaLink(downloadAdapter.context, url, true, downloadAdapter.media.getTitle(), downloadAdapter.media.getPosterPath(), null, false);
                // dismiss tears the dialog down, while hide, used by codes 0 and the default,
                // keeps it for showing again.
                downloadDialog.dismiss();
                return;
            case 2:
                FavouriteAdapter.FavouriteViewHolder favouriteViewHolder = (FavouriteAdapter.FavouriteViewHolder) this.source;
                Media media = (Media) this.item;
                Dialog removeDialog = this.dialog;
                // The delete runs on the io scheduler and its result reaches SeriesRemoveObserver
                // on the main thread. cache() replays that single outcome to any later subscriber
                // instead of sending the request again.
                favouriteViewHolder.adapter.favouriteRepo.deleteFavourite(media.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new SeriesRemoveObserver(favouriteViewHolder));
                removeDialog.dismiss();
                // The follow-up runnable with code 1 runs 300 ms later on the main looper, whether
                // or not the delete has answered by then.
                new Handler(Looper.getMainLooper()).postDelayed(new DeferredActionRunnable(favouriteViewHolder, 1), 300L);
                return;
            default:
                DownloadController.InterstitialAdTask interstitialAdTask = (DownloadController.InterstitialAdTask) this.source;
                Episode episode = (Episode) this.item;
                Dialog streamDialog = this.dialog;
                // Always plays the first stream link, so an episode with an empty link list fails
                // at get(0).
                ImageLoader.openStreamInPlayer(interstitialAdTask.controller.context, ((StreamLink) episode.getStreamLinks().get(0)).getUrl(), episode, interstitialAdTask.controller.playerSettings);
                streamDialog.hide();
                return;
        }
    }
}
