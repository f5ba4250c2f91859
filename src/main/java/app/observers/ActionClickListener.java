/*
 * Routes clicks from many screens through one listener: the constructor stores a host, an item and
 * an action number, and onClick switches on the action to cast host and item to the pair that
 * number expects. The branches open a cast member's profile, forward a download click, gate
 * episode or history playback on premium flags and settings, open series or anime details, show a
 * network or category grid in a dialog fed by LiveData, confirm removal from watch history, open
 * settings and clear the app cache. Most dialog branches build an untitled, transparent,
 * full-screen dialog anchored at the bottom, and attach child listeners whose trailing number also
 * picks their behaviour. A host or item whose runtime type doesn't match the action makes the cast
 * in onClick throw ClassCastException.
 */
package app.observers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.local.entity.Animes;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.data.model.networks.Network;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.casts.CastDetailsActivity;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.dordalia.ui.settings.SettingsActivity;

import ads.LiveTvAdapter;

import app.ads.AdsLoader;

import castdetails.CastDetailsState;

import app.click.DownloadAdapter;

import app.playback.AdEvents;
import app.playback.WebViewCountdownTimer;

import app.ui.bookmarks.DialogClickListener;

import app.ui.handlers.AnimesListAdapter;
import app.ui.handlers.ViewerFragment;
import app.ui.handlers.PreRollAdTimer;
import app.ui.handlers.SeriesListAdapter;
import app.ui.handlers.WatchAdsClickListener;

import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.DialogActionListener;
import app.ui.listeners.DialogDismissClickListener2;
import app.ui.listeners.DismissClickListener2;
import app.ui.listeners.DismissClickListener3;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.NavigationClickListener;
import app.ui.listeners.PlayOptionClickListener;

import app.browse.GridObserver;
import app.browse.NetworksAdapter;
import app.browse.SourceFactory;

import app.adapter.CategoryAdapter;

import app.ui.watchlist.WatchHistoryAdapter;

import util.MessageHelper;
import androidx.lifecycle.LiveData;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; values 0 to 11 each have their own case, and any other value
     * falls to the default branch, which handles history playback.
     */
    public final int action;
    /**
     * Object whose members the chosen branch uses: an activity, a view holder, a listener or an ad
     * task; its runtime type must match the action.
     */
    public final Object host;
    /**
     * Data the branch acts on, such as a cast state, media, episode, network, history entry or a
     * dialog to dismiss; like host, its type is fixed by the action.
     */
    public final Object item;

    public ActionClickListener(Object host, Object item, int action) {
        this.action = action;
        this.host = host;
        this.item = item;
    }

    // The action selects which host/item pair this listener was created for
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CastDetailsActivity castDetailsActivity = (CastDetailsActivity) this.host;
                CastDetailsState castDetailsState = (CastDetailsState) this.item;
                // With no id there is nothing to open, so a short toast is shown and no activity
                // is started.
                if (castDetailsState.getTwitterId() != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("https://twitter.com/");
                    stringBuilder.append(castDetailsState.getTwitterId());
                    // An ACTION_VIEW intent on the built web address leaves the choice of handling
                    // app to the system.
                    castDetailsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString())));
                } else {
                    Toast.makeText(castDetailsActivity, "No Twitter Found", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                DownloadAdapter.ClickListener listener = (DownloadAdapter.ClickListener) this.host;
                DownloadItem downloadItem = (DownloadItem) this.item;

                // With a null host the click is ignored; otherwise the download item is handed to
                // the host's onItemClicked.
                if (listener != null) {
                    listener.onItemClicked(downloadItem);
                }

                return;
            }
            case 2: {
                ViewerFragment.AdController holder = (ViewerFragment.AdController) this.host;
                LatestEpisodes episode = (LatestEpisodes) this.item;

                // The playback checks run in order and the first match wins; an empty video list
                // stops everything before the premium flags are read.
                if (episode.getVideos().isEmpty()) {
                    MessageHelper.showNoStreamAvailable(holder.outer.context);
                } else if (episode.getPremium() == 1 && holder.outer.authManager.getUserInfo().getPremium() == 1) {
                    holder.outer.tokenManager.getToken();
                    holder.playEpisode(episode);
                } else if (holder.outer.settingsManager.getSettings().getEnableWebview() == 1) {
                    Dialog dialog = new Dialog(holder.outer.context);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.episode_webview);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // The params copy the window's current attributes, so only gravity 80
                    // (Gravity.BOTTOM) and width and height of -1 (MATCH_PARENT) change; they are
                    // applied to the window after show().
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    params.copyFrom(window.getAttributes());
                    params.gravity = 80;
                    params.width = -1;
                    params.height = -1;
                    // The countdown lasts 10000 ms with a tick every 1000 ms and starts before the
                    // dialog is shown; the running timer is kept in holder.outer.countDownTimer.
                    CountDownTimer timer = (new PreRollAdTimer(holder, 10000L, 1000L, dialog, episode)).start();
                    holder.outer.countDownTimer = timer;
                    dialog.show();
                    window = dialog.getWindow();
                    window.setAttributes(params);
                } else if (holder.outer.settingsManager.getSettings().getWatchAdsToUnlock() == 1 && episode.getPremium() != 1 && holder.outer.authManager.getUserInfo().getPremium() == 0) {
                    Dialog dialog = new Dialog(holder.outer.context);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_subscribe);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    params.copyFrom(window.getAttributes());
                    params.gravity = 80;
                    params.width = -1;
                    params.height = -1;
                    // The watch-ads button gets the episode through WatchAdsClickListener action
                    // 0, go-pro uses ClickDispatcher action 4 and close uses DismissDialogListener
                    // action 3; setCancelable(false) stops the back key from cancelling the
                    // dialog.
                    dialog.findViewById(R.id.view_watch_ads_to_play)
                            .setOnClickListener(new WatchAdsClickListener(holder, episode, dialog, 0));
                    dialog.findViewById(R.id.text_view_go_pro)
                            .setOnClickListener(new ClickDispatcher(holder, dialog, 4));
                    dialog.findViewById(R.id.bt_close)
                            .setOnClickListener(new DismissDialogListener(dialog, 3));
                    dialog.show();
                    window = dialog.getWindow();
                    window.setAttributes(params);
                } else if (holder.outer.settingsManager.getSettings().getWatchAdsToUnlock() == 0 && episode.getPremium() == 0) {
                    holder.playEpisode(episode);
                } else if (holder.outer.authManager.getUserInfo().getPremium() == 1 && episode.getPremium() == 0) {
                    holder.playEpisode(episode);
                } else {
                    MessageHelper.showPremiumRequired(holder.outer.context);
                }
                break;
            }
            case 3: {
                SeriesListAdapter.AnimeNavigator navigator = (SeriesListAdapter.AnimeNavigator) this.host;
                Media media = (Media) this.item;

                // The chosen media goes to the series detail screen under the extra key "movie";
                // case 4 does the same for the anime detail screen.
                Intent intent = new Intent(navigator.outer.context, SerieDetailsActivity.class);
                intent.putExtra("movie", media);
                navigator.outer.context.startActivity(intent);

                break;
            }
            case 4: {
                AnimesListAdapter.MediaLongClickHostC holder = (AnimesListAdapter.MediaLongClickHostC) this.host;
                Media media = (Media) this.item;

                Intent intent = new Intent(holder.outer.context, AnimeDetailsActivity.class);
                intent.putExtra("movie", media);
                holder.outer.context.startActivity(intent);

                return;
            }
            case 5: {
                final NetworksAdapter.NetworkViewHolder vh = (NetworksAdapter.NetworkViewHolder) this.host;
                final Network network = (Network) this.item;

                // Each click replaces the outer adapter's contentLoader with a new grid adapter
                // sized by its column count.
                vh.outer.contentLoader = new app.browse.GridAdapter(vh.outer.context, vh.outer.columns);

                final Dialog popupWindow = new Dialog(vh.outer.context);
                popupWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
                popupWindow.setContentView(R.layout.dialog_movies_by_genres);
                popupWindow.setCancelable(false);
                popupWindow.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(popupWindow.getWindow().getAttributes());
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;

                RecyclerView recyclerView = popupWindow.findViewById(R.id.rv_movies_genres);
                TextView textView = popupWindow.findViewById(R.id.movietitle);
                textView.setText(network.getName());

                // Posting the network id as text (id 12 becomes "12") drives the switchMap below:
                // each new query value makes SourceFactory build a fresh LiveData, and only the
                // latest one feeds the observer.
                vh.outer.searchQuery.setValue(String.valueOf(network.getId()));

                NetworksAdapter adapter = vh.outer;
                // The context must be a BaseActivity. The observer follows the activity's
                // lifecycle and is removed when the dialog is dismissed.
                SourceFactory sourceFactory = new SourceFactory(adapter, 0);
                LiveData live = Transformations.switchMap(adapter.searchQuery, input -> (LiveData) sourceFactory.apply(input));
                // The observer gets the view holder and the dialog's RecyclerView, so results
                // appear inside the popup and not in the list behind it.
                GridObserver observer = new GridObserver(vh, recyclerView, 0);
                live.observe((BaseActivity) vh.outer.context, observer);
                popupWindow.setOnDismissListener(dlg -> live.removeObserver(observer));

                popupWindow.show();
                popupWindow.getWindow().setAttributes(lp);
                // The close button dismisses through DismissClickListener2 action 10, which also
                // fires the dismiss listener that removes the observer.
                popupWindow.findViewById(R.id.bt_close)
                        .setOnClickListener(new DismissClickListener2(popupWindow, 10));

                popupWindow.show();
                popupWindow.getWindow().setAttributes(lp);
                break;
            }
            case 6: {
                WatchHistoryAdapter.HistoryViewHolder holder = (WatchHistoryAdapter.HistoryViewHolder) this.host;
                Animes anime = (Animes) this.item;

                Dialog dialog = new Dialog(holder.outer.context);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_remove_movie_from_history);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                params.copyFrom(window.getAttributes());
                params.gravity = 80;
                params.width = -1;
                params.height = -1;
                TextView titleView = dialog.findViewById(R.id.movietitle);
                TextView messageView = dialog.findViewById(R.id.text_overview_label);
                titleView.setText(anime.getTitle());
                // The message joins the first string, a space, the title and the second string; no
                // space is added before the second string, so spacing there comes from the
                // resource text.
                messageView.setText(holder.outer.context.getString(R.string.are_you_sure_to_delete_from_your_watching_history)
                        + " " + anime.getTitle() + holder.outer.context.getString(R.string.from_your_history));
                // Only the delete button carries the anime, through DialogClickListener action 6;
                // cancel and close get only the dialog.
                dialog.findViewById(R.id.view_delete_from_history)
                        .setOnClickListener(new DialogClickListener(holder, anime, dialog, 6));
                dialog.findViewById(R.id.text_view_cancel)
                        .setOnClickListener(new DismissDialogListener(dialog, 7));
                dialog.show();
                window = dialog.getWindow();
                window.setAttributes(params);
                dialog.findViewById(R.id.bt_close)
                        .setOnClickListener(new DismissClickListener3(dialog, 7));
                dialog.show();
                window = dialog.getWindow();
                window.setAttributes(params);
                break;
            }
            case 7: {
                CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) this.host;
                Network network = (Network) this.item;

                CategoryAdapter adapter = holder.outer;
                // Mirrors case 5 on a CategoryAdapter: labelData replaces searchQuery,
                // SourceFactory and GridObserver take mode 1, and the close button uses action 11.
                adapter.itemsAdapter = new app.browse.GridAdapter(adapter.context, adapter.columns);

                Dialog dialog = new Dialog(holder.outer.context);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_movies_by_genres);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();

                Window window = dialog.getWindow();
                params.copyFrom(window.getAttributes());
                params.gravity = 80;
                params.width = -1;
                params.height = -1;

                RecyclerView recyclerView = dialog.findViewById(R.id.rv_movies_genres);
                TextView titleView = dialog.findViewById(R.id.movietitle);
                titleView.setText(network.getName());
                holder.outer.labelData.setValue(String.valueOf(network.getId()));

                CategoryAdapter adapter1 = holder.outer;
                SourceFactory sourceFactory = new SourceFactory(adapter1, 1);
                LiveData live = Transformations.switchMap(adapter1.labelData, input -> (LiveData) sourceFactory.apply(input));
                GridObserver observer = new GridObserver(holder, recyclerView, 1);
                live.observe((BaseActivity) holder.outer.context, observer);
                dialog.setOnDismissListener(dlg -> live.removeObserver(observer));

                dialog.show();
                window = dialog.getWindow();
                window.setAttributes(params);

                dialog.findViewById(R.id.bt_close)
                        .setOnClickListener(new DismissClickListener2(dialog, 11));

                dialog.show();
                window = dialog.getWindow();
                window.setAttributes(params);

                break;
            }
            case 8: {
                LiveTvAdapter.LiveTvViewHolder holder = (LiveTvAdapter.LiveTvViewHolder) this.host;
                Dialog dialog = (Dialog) this.item;

                // Settings opens from the outer adapter's context, then the dialog passed as item
                // is dismissed; case 9 does the same for an interstitial ad task.
                holder.outer.context.startActivity(new Intent(holder.outer.context, SettingsActivity.class));
                dialog.dismiss();

                break;
            }
            case 9: {
                AdsLoader.InterstitialAdTask task = (AdsLoader.InterstitialAdTask) this.host;
                Dialog dialog = (Dialog) this.item;

                task.outer.context.startActivity(new Intent(task.outer.context, SettingsActivity.class));
                dialog.dismiss();

                break;
            }
            case 10: {
                EpisodeDetailsActivity activity = (EpisodeDetailsActivity) this.host;
                LatestEpisodes episode = (LatestEpisodes) this.item;

                // Unlike case 2, a null video list is treated as empty, and there is no webview
                // test, so the unlock offer comes right after the premium check.
                if (episode.getVideos() == null || episode.getVideos().isEmpty()) {
                    MessageHelper.showNoStreamAvailable(activity);
                } else if (episode.getPremium() == 1 && activity.authManager.getUserInfo().getPremium() == 1) {
                    activity.tokenManager.getToken();
                    activity.playEpisode(episode);
                } else if (activity.settingsManager.getSettings().getWatchAdsToUnlock() == 1 && episode.getPremium() != 1 && activity.authManager.getUserInfo().getPremium() == 0) {
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.watch_to_unlock);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();

                    params.copyFrom(window.getAttributes());
                    // Width and height of -2 (WRAP_CONTENT), with gravity left as copied, size
                    // this dialog to its content instead of filling the screen.
                    params.width = -2;
                    params.height = -2;
                    dialog.findViewById(R.id.view_watch_ads_to_play)
                            .setOnClickListener(new DialogActionListener(activity, episode, "serie", dialog, 2));
                    dialog.findViewById(R.id.text_view_go_pro)
                            .setOnClickListener(new ClickDispatcher(activity, dialog, 12));
                    dialog.findViewById(R.id.bt_close)
                            .setOnClickListener(new DismissDialogListener(dialog, 12));
                    dialog.show();
                    window = dialog.getWindow();
                    window.setAttributes(params);
                } else if (activity.settingsManager.getSettings().getWatchAdsToUnlock() == 0 && episode.getPremium() == 0) {
                    activity.playEpisode(episode);
                } else if (activity.authManager.getUserInfo().getPremium() == 1 && episode.getPremium() == 0) {
                    activity.playEpisode(episode);
                } else {
                    MessageHelper.showPremiumRequired(activity);
                }
                break;
            }
            case 11: {
                SettingsActivity settingsActivity = (SettingsActivity) this.host;
                Dialog dialog = (Dialog) this.item;

                // The cache is cleared through a static helper on the host activity before the
                // confirmation toast and the dismissal.
                SettingsActivity.clearAppCache(settingsActivity);
                Toast.makeText(settingsActivity, "The App cache has been cleared !", Toast.LENGTH_SHORT).show();
                dialog.dismiss();

                break;
            }
            default: {
                // Any unlisted action plays a history entry with the same order of checks as case
                // 2, but with no video check, using WebViewCountdownTimer and the history-specific
                // listeners.
                AdEvents.AdEventDetails details = (AdEvents.AdEventDetails) this.host;
                History history = (History) this.item;

                // Example: a history entry with premium 0, a free user, webview 0 and unlock 1
                // fails the first two tests and matches the third, so the watch-ads dialog is
                // shown.
                if (history.getPremium() == 1 && details.outer.authManager.getUserInfo().getPremium() == 1) {
                    details.outer.tokenManager.getToken();
                    details.playHistory(history);
                } else if (details.outer.settingsManager.getSettings().getEnableWebview() == 1) {
                    Dialog dialog = new Dialog(details.outer.context);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.episode_webview);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    params.copyFrom(window.getAttributes());
                    params.gravity = 80;
                    params.width = -1;
                    params.height = -1;
                    CountDownTimer timer = (new WebViewCountdownTimer(details, 10000L, 1000L, dialog, history)).start();
                    details.outer.countDownTimer = timer;
                    dialog.show();
                    window = dialog.getWindow();
                    window.setAttributes(params);
                } else if (details.outer.settingsManager.getSettings().getWatchAdsToUnlock() == 1 && history.getPremium() != 1 && details.outer.authManager.getUserInfo().getPremium() == 0) {
                    Dialog dialog = new Dialog(details.outer.context);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.dialog_subscribe);
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    Window window = dialog.getWindow();
                    params.copyFrom(window.getAttributes());
                    params.gravity = 80;
                    params.width = -1;
                    params.height = -1;
                    dialog.findViewById(R.id.view_watch_ads_to_play)
                            .setOnClickListener(new PlayOptionClickListener(details, history, dialog, 4));
                    dialog.findViewById(R.id.text_view_go_pro)
                            .setOnClickListener(new NavigationClickListener(details, dialog, 8));
                    dialog.findViewById(R.id.bt_close)
                            .setOnClickListener(new DialogDismissClickListener2(dialog, 15));
                    dialog.show();
                    window = dialog.getWindow();
                    window.setAttributes(params);
                } else if (details.outer.settingsManager.getSettings().getWatchAdsToUnlock() == 0 && history.getPremium() == 0) {
                    details.playHistory(history);
                } else if (details.outer.authManager.getUserInfo().getPremium() == 1 && history.getPremium() == 0) {
                    details.playHistory(history);
                } else {
                    MessageHelper.showPremiumRequired(details.outer.context);
                }

                return;
            }
        }
    }
}
