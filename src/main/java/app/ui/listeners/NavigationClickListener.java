/*
 * Dispatches a click to one of nine actions chosen by actionType, casting host and data to the
 * types that action expects. Cases 0 and 3 start AnimeDetailsActivity with the Media in the
 * "movie" extra. Cases 2, 6 and 7 start a request on the io scheduler and hand its main-thread
 * result to an observer built from the holder. Case 4 decides whether a notification's media may
 * play, and the default opens settings and dismisses a dialog.
 */
package app.ui.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Stream;
import com.dordalia.data.model.featureds.Featured;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.browser.BrowserActivity;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.settings.SettingsActivity;

import java.util.Objects;

import app.ads.callbacks.RewardAdClickListener;
import app.click.ActionClickListener;
import links.MediaLink;
import app.playback.AnimeDetailObserver;
import app.playback.AdEvents;
import app.playback.MovieDetailObserver;
import app.playback.SerieDetailObserver;
import app.ui.adapters.DownloadAdapter;
import app.ui.handlers.AnimeListAdapter;
import app.ui.handlers.DetailScreen;
import dialogs.DialogHelper;
import app.ui.handlers.FeaturedDetailObserver;
import app.util.ImageLoader;
import app.ui.watchlist.StreamingOpenObserver;
import app.ui.watchlist.StreamAdapter;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 7 each have a branch; any other value, including negatives, runs the default
     * branch.
     */
    public final int actionType;
    public final Object host;
    public final Object data;

    public NavigationClickListener(Object host, Object data, int actionType) {
        this.actionType = actionType;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                MediaAdapter.MediaViewHolder adapterHolder = (MediaAdapter.MediaViewHolder) host;
                Media otherWorksModel = (Media) data;
                Objects.requireNonNull(adapterHolder);
                // The whole Media goes into the "movie" extra, so it must be a type putExtra
                // accepts, such as Serializable or Parcelable.
                Intent intent = new Intent(adapterHolder.outer.context, AnimeDetailsActivity.class);
                intent.putExtra("movie", otherWorksModel);
                adapterHolder.outer.context.startActivity(intent);  break;
            case 1:
                BrowserActivity browserActivity = (BrowserActivity) host;
                BrowserBookmark bookmark = (BrowserBookmark) data;
                int i = BrowserActivity.requestCode;
                browserActivity.openBookmark(bookmark);  break;
            case 2:
                DetailScreen.FeaturedHolder homeHolder = (DetailScreen.FeaturedHolder) host;
                Featured featuredItem = (Featured) data;
                // The featured item's media id is sent as a string with the server key. cache()
                // replays the single result, and FeaturedDetailObserver receives it on the main
                // thread.
                homeHolder.outer.mediaRepository.apiService.getMediaDetail(String.valueOf(featuredItem.getMediaId()), homeHolder.outer.settingsManager.get().getServerKey()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new FeaturedDetailObserver(homeHolder));  break;
            case 3:
                AnimeListAdapter.ViewHolder movieHolder = (AnimeListAdapter.ViewHolder) host;
                Media movieObj = (Media) data;
                int flag = AnimeListAdapter.ViewHolder.instanceCount;
                Objects.requireNonNull(movieHolder);
                Intent animeIntent = new Intent(movieHolder.outer.context, AnimeDetailsActivity.class);
                animeIntent.putExtra("movie", movieObj);
                movieHolder.outer.context.startActivity(animeIntent);  break;
            case 4:
                MovieNotificationLaunchActivity noti = (MovieNotificationLaunchActivity) host;
                Media model = (Media) data;
                int stat = MovieNotificationLaunchActivity.requestCode;
                Objects.requireNonNull(noti);
                // A media with a null or empty video list never reaches the premium checks; only
                // the no-stream dialog is shown.
                if (model.getVideos() == null || model.getVideos().isEmpty()) {
                    DialogHelper.showNoStreamDialog(noti);
                } else {

                    // Traced: premium 1 with subscription 1 plays. Premium 0, subscription 0 and
                    // watch-ads 1 shows the subscribe dialog. Premium 0 with watch-ads 0 plays,
                    // and premium 0 with subscription 1 plays. Premium 1 without subscription 1
                    // ends at the premium dialog. A premium of 2 with subscription 0 and watch-ads
                    // 1 also gets the subscribe dialog, since that check only excludes 1.
                    if (model.getPremium() == 1 && noti.authManager.get().getSubscription().intValue() == 1) {
                        noti.adsManager.get();
                        noti.startPlayback(model);
                    } else if (noti.settingsManager.get().getWatchAdsToUnlock() == 1 && model.getPremium() != 1 &&
                            noti.authManager.get().getSubscription().intValue() == 0) {
                        // not subscribed, prompt dialog
                        Dialog d = new Dialog(noti);
                        // Feature 1 is FEATURE_NO_TITLE and the ColorDrawable clears the window
                        // background. The params below use gravity 80, which is Gravity.BOTTOM,
                        // with MATCH_PARENT (-1) sizes.
                        d.requestWindowFeature(1);
                        d.setContentView(R.layout.dialog_subscribe);
                        d.setCancelable(false);
                        d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(d.getWindow().getAttributes());
                        lp.gravity = 80;
                        lp.width = -1;
                        lp.height = -1;
                        // The go-pro view, the watch-ads view and the close button each get their
                        // own listener; setCancelable(false) means back presses and outside taps
                        // do not close the dialog.
                        d.findViewById(R.id.text_view_go_pro).setOnClickListener(new ActionClickListener(noti, d, 6));
                        d.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(new RewardAdClickListener(noti, model, d, 0));
                        d.findViewById(R.id.bt_close).setOnClickListener(new DialogCloseHandler(d, 11));

                        // show() is skipped while the activity is finishing, but the attributes
                        // are still set on the window.
                        if (!noti.isFinishing()) d.show();
                        d.getWindow().setAttributes(lp);
                    } else {
                        if (noti.settingsManager.get().getWatchAdsToUnlock() == 0 && model.getPremium() == 0) {
                            noti.startPlayback(model);
                        } else if (noti.authManager.get().getSubscription().intValue() == 1 && model.getPremium() == 0) {
                            noti.startPlayback(model);
                        } else {
                            DialogHelper.showPremiumDialog(noti);
                        }
                    }
                }
                break;

            case 5:
                DownloadAdapter.DownloadViewHolder adapterAction = (DownloadAdapter.DownloadViewHolder) host;
                MediaLink link = (MediaLink) data;
                Context ctx = adapterAction.outer.context;
                String url = link.getLink();
                DownloadAdapter parent = adapterAction.outer;
                // Passes the link's URL, with the adapter's media and presenter, to openLink.
                ImageLoader.openLink(ctx, url, true, parent.media, parent.presenter, null, false);  break;
            case 6:
                StreamAdapter.StreamViewHolder a1 = (StreamAdapter.StreamViewHolder) host;
                Stream stream = (Stream) data;
                // Fetches the stream detail by id with the API key and hands the main-thread
                // result to StreamingOpenObserver built from the holder.
                a1.outer.streamRepository.getStreamDetail(stream.getId(), a1.outer.settingsManager.get().apiKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new StreamingOpenObserver(a1));  break;
            case 7:
                AdEvents.AdEventDetails subHolder = (AdEvents.AdEventDetails) host;
                History hist = (History) data;
                int subType = AdEvents.AdEventDetails.itemType;
                Objects.requireNonNull(subHolder);
                String category = hist.mediaType;
                // Constant-first equals keeps a null mediaType from throwing; any type other than
                // "0", "1" or "anime" starts no request.
                if ("0".equals(category)) {
                    // Only the movie request sends the API key; the series and anime requests take
                    // just the id.
                    subHolder.outer.mediaRepository
                            .getMovieDetail(hist.getId(), subHolder.outer.settingsManager.get().apiKey)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MovieDetailObserver(subHolder));
                } else if ("1".equals(category)) {
                    subHolder.outer.mediaRepository
                            .getSerieDetail(hist.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SerieDetailObserver(subHolder));
                } else if ("anime".equals(category)) {
                    subHolder.outer.animeRepository
                            .getAnimeDetail(hist.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new AnimeDetailObserver(subHolder));
                }  break;
            default:
                AdEvents.AdEventDetails settingsHolder = (AdEvents.AdEventDetails) host;
                Dialog settingsDialog = (Dialog) data;
                // Settings is started from the holder's context before the dialog is dismissed.
                settingsHolder.outer.context.startActivity(new Intent(settingsHolder.outer.context, SettingsActivity.class));
                settingsDialog.dismiss();   break;
        }
    }
}
