/*
 * Handles clicks for several unrelated screens in one listener. The constructor stores three
 * objects and a kind, and onClick casts them to the types that kind expects. Kinds 0 to 7 each
 * have a case; any other kind falls to the default, which plays an episode from a comments
 * response. Cases that close their dialog do so right after starting the action, without waiting
 * for a network or ad result. A kind paired with objects of other types fails with a
 * ClassCastException on the first cast.
 */
package app.ui.bookmarks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Animes;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BookmarkAdapter;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import com.dordalia.ui.downloadmanager.ui.browser.bookmarks.BrowserBookmarksActivity;
import com.dordalia.ui.downloadmanager.ui.main.DownloadItem;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import ads.AdMobInterstitialLoadCallback;
import ads.AppnextAdClickedListener;
import ads.AppnextAdClosedListener;
import ads.AppnextErrorListener2;
import ads.AppnextLoadedListener2;
import ads.AppnextOpenedListener;
import ads.AppodealDismissCallback;
import ads.FacebookAdListener;
import ads.MediaIronSourceInterstitialListener;
import ads.MaxMediaListener;
import ads.MediaAdapter;
import ads.StartAppShowListener;
import ads.UnityInterstitialShowListener;
import ads.VunglePlayListener;

import app.click.AdFullScreenListener;
import app.click.ClickHandler;
import app.home.HomeFragment;
import app.home.SubscriptionEndSubscriber;
import app.home.StripeSubscriptionEndSubscriber;
import app.home.SubscriptionExitSubscriber;
import app.playback.DialogAdapterB;
import app.repository.ContentRepository;
import app.ui.adapters.DownloadAdapter;
import app.ui.handlers.ApplovinAdListener;
import app.ui.listeners.MultiDialogObserver;
import app.ui.watchlist.WatchHistoryAdapter;

import app.media.paging.MediaPage;

import player.controls.PlayerController;

import responses.CommentsResponse;

import adapters.AnimeWatchlistRemoveTask;

import app.util.ImageLoader;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Their meaning depends on kind. Kind 0 takes a bookmark view holder, its callback and the
     * bookmark; kinds 2 and 3 take a HomeFragment first; most kinds take the Dialog to close as
     * the third object.
     */
    public final Object first, second, third;

    public DialogClickListener(Object p0, Object p1, Object p2, int index) {
        super();
        this.kind = index;
        first = p0;
        second = p1;
        third = p2;
    }

    @Override
    public final void onClick(View p0) {
        switch(kind) {
            case 0: {
                BookmarkAdapter.BookmarkViewHolder holder = (BookmarkAdapter.BookmarkViewHolder) first;
                BookmarkAdapter.BookmarkCallback callback = (BookmarkAdapter.BookmarkCallback) second;
                BrowserBookmark item = (BrowserBookmark) third;
                // A click on a row in selection mode does nothing. Otherwise the bookmark goes
                // back to the caller with result -1 (Activity.RESULT_OK) under
                // action_open_bookmark, and the bookmarks screen closes. The callback must be the
                // BrowserBookmarksActivity itself.
                if (!holder.selected && callback != null) {
                    Activity activity = (BrowserBookmarksActivity) callback;
                    Intent intent = new Intent("action_open_bookmark");
                    intent.putExtra("bookmark", item);
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                return ;
            }
            case 1: {
                ClickHandler.ClickListener listener = (ClickHandler.ClickListener) first;
                DownloadItem item = (DownloadItem) second;
                Context context = (Context) third;
                ContentRepository repository = listener.parent.repository;
                // mediaId is stored as text and must parse as an int, or NumberFormatException is
                // thrown before anything is observed. For example, "42" gives 42.
                int mediaId = Integer.parseInt(item.info.mediaId);
                // The download is observed as LiveData bound to the activity's lifecycle, so the
                // context must be a BaseActivity. AdFullScreenListener receives each value the DAO
                // emits.
                repository.seriesDao.getById(mediaId).observe((BaseActivity) context, new AdFullScreenListener(listener, context, item));
                return ;
            }
            case 2: {
                HomeFragment fragment = (HomeFragment) first;
                EditText editText = (EditText) second;
                Dialog dialog = (Dialog) third;
                editText.getText();
                // The sender name is the signed-in user's name, or "User" when that name is null
                // or empty.
                if (editText.getText() != null) {
                    String name = fragment.authManager.getUserInfo().getName();
                    if (!TextUtils.isEmpty(name)) {
                        fragment.messageViewModel.send(name, editText.getText().toString());
                    } else {
                        fragment.messageViewModel.send("User", editText.getText().toString());
                    }
                    // Each send clears the answer held and replaces the earlier MultiDialogObserver.
                    fragment.messageViewModel.sendResult.removeObservers(fragment.requireActivity());
                    // LiveData hands its current value to a new observer at once. Clearing it
                    // first keeps a reply to an earlier send from reaching the new
                    // MultiDialogObserver.
                    fragment.messageViewModel.sendResult.setValue(null);
                    fragment.messageViewModel.sendResult.observe(fragment.requireActivity(), new MultiDialogObserver(fragment, dialog, 1));
                }
                return ;
            }
            case 3: {
                HomeFragment fragment = (HomeFragment) first;
                MediaPage page = (MediaPage) second;
                Dialog dialog = (Dialog) third;
                // The payment method picks the cancel call. "stripe" uses
                // cancelStripeSubscription. "paypal" and any other or missing method both use
                // cancelSubscription, but only paypal reports through SubscriptionEndSubscriber.
                // Every request runs on the io scheduler and reports on the main thread.
                if (page.getPaymentMethod() != null && !page.getPaymentMethod().isEmpty() && page.getPaymentMethod().equals("paypal")) {
                    fragment.subscriptionRepository.cancelSubscription().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriptionEndSubscriber(fragment));
                } else if (page.getPaymentMethod() != null && !page.getPaymentMethod().isEmpty() && page.getPaymentMethod().equals("stripe")) {
                    fragment.subscriptionRepository.cancelStripeSubscription().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new StripeSubscriptionEndSubscriber(fragment));
                } else {
                    fragment.subscriptionRepository.cancelSubscription().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriptionExitSubscriber(fragment));
                }
                // The dialog closes as soon as the request is subscribed, before its result
                // arrives.
                dialog.dismiss();
                return ;
            }
            case 4: {
                ApplovinAdListener.SettingsDialogHolderTwo holder = (ApplovinAdListener.SettingsDialogHolderTwo) first;
                LatestEpisodes episode = (LatestEpisodes) second;
                Dialog dialog = (Dialog) third;
                // Plays the episode's own link with the adapter's settings manager.
                ImageLoader.playLatestEpisode(holder.parent.context, episode.getLink(), episode, holder.parent.settingsManager);
                // hide keeps the dialog object alive, unlike dismiss in the other cases.
                dialog.hide();
                return ;
            }
            case 5: {
                DownloadAdapter.DownloadViewHolder holder = (DownloadAdapter.DownloadViewHolder) first;
                String link = (String) second;
                Dialog dialog = (Dialog) third;
                DownloadAdapter adapter = holder.parent;
                // Opens the chosen link for the adapter's media through its presenter.
                ImageLoader.openLink(adapter.context, link, true, adapter.media, adapter.presenter, null, false);
                dialog.dismiss();
                return ;
            }
            case 6: {
                WatchHistoryAdapter.HistoryViewHolder holder = (WatchHistoryAdapter.HistoryViewHolder) first;
                Animes anime = (Animes) second;
                Dialog dialog = (Dialog) third;
                CompositeDisposable disposables = holder.parent.disposables;
                // Kind 3 selects the anime removal inside AnimeWatchlistRemoveTask. The action
                // runs on the io scheduler. Adding its disposable to the adapter's set lets the
                // adapter dispose it with its other work.
                AnimeWatchlistRemoveTask task = new AnimeWatchlistRemoveTask(holder, anime, 3);
                disposables.add(new CompletableFromAction(task).subscribeOn(Schedulers.io()).subscribe());
                dialog.dismiss();
                return ;
            }
            case 7: {
                MediaAdapter.MediaViewHolder holder = (MediaAdapter.MediaViewHolder) first;
                Media media = (Media) second;
                Dialog dialog = (Dialog) third;
                ((EasyPlexMainPlayer) holder.parent.playerActivity).setAdShowing(true);
                // Network names are compared with the constant string on the left, so a null
                // network matches no branch and only the dialog closes.
                String adNetwork = holder.parent.settingsManager.getSettings().getAdNetwork();
                if (holder.parent.context.getString(R.string.applovin).equals(adNetwork)) {
                    // AppLovin's listener is attached only after showAd is called.
                    holder.parent.maxInterstitialAd.showAd();
                    holder.parent.maxInterstitialAd.setListener(new MaxMediaListener(holder, media));
                } else if (holder.parent.context.getString(R.string.vungle).equals(adNetwork)) {
                    Vungle.playAd(holder.parent.settingsManager.getSettings().getVungleInterstitialId(), new AdConfig(), new VunglePlayListener(holder, media));
                } else if (holder.parent.context.getString(R.string.ironsource).equals(adNetwork)) {
                    MediaAdapter adapter = holder.parent;
                    // IronSource only starts loading here; the listener set next receives the load
                    // result.
                    IronSource.loadInterstitial();
                    IronSource.setInterstitialListener(new MediaIronSourceInterstitialListener(adapter, media));
                } else if (holder.parent.context.getString(R.string.appnext).equals(adNetwork)) {
                    // Only the closed callback gets the holder and the media; the other four
                    // callbacks are shared instances.
                    holder.parent.appnextInterstitial.showAd();
                    holder.parent.appnextInterstitial.setOnAdLoadedCallback(AppnextLoadedListener2.INSTANCE);
                    holder.parent.appnextInterstitial.setOnAdOpenedCallback(AppnextOpenedListener.INSTANCE);
                    holder.parent.appnextInterstitial.setOnAdClickedCallback(AppnextAdClickedListener.INSTANCE);
                    holder.parent.appnextInterstitial.setOnAdClosedCallback(new AppnextAdClosedListener(holder, media, 0));
                    holder.parent.appnextInterstitial.setOnAdErrorCallback(AppnextErrorListener2.INSTANCE);
                } else if (holder.parent.context.getString(R.string.startapp).equals(adNetwork)) {
                    MediaAdapter adapter = holder.parent;
                    adapter.startAppAd.showAd(new StartAppShowListener(adapter, media));
                } else if (holder.parent.context.getString(R.string.unityads).equals(adNetwork)) {
                    // Unity marks the ad as showing and pauses playback before show, so
                    // adapter.context must be the player activity itself.
                    MediaAdapter adapter = holder.parent;
                    ((EasyPlexMainPlayer) adapter.playerActivity).setAdShowing(true);
                    ((PlayerController) ((EasyPlexMainPlayer) adapter.context).getPlayerController()).setPlaying(false);
                    UnityAds.show((EasyPlexMainPlayer) adapter.context, adapter.settingsManager.getSettings().getUnityInterstitialId(), new UnityInterstitialShowListener(adapter, media));
                } else if (holder.parent.context.getString(R.string.admob).equals(adNetwork)) {
                    MediaAdapter adapter = holder.parent;
                    ((EasyPlexMainPlayer) adapter.playerActivity).setAdShowing(true);
                    // AdMob loads a new interstitial on each click, and
                    // AdMobInterstitialLoadCallback receives the result.
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialAd.load(adapter.context, adapter.settingsManager.getSettings().getAdMobInterstitialId(), request, new AdMobInterstitialLoadCallback(adapter, media));
                } else if (holder.parent.context.getString(R.string.facebook).equals(adNetwork)) {
                    MediaAdapter adapter = holder.parent;
                    // A new Facebook interstitial is built per click with the configured id and
                    // loaded with FacebookAdListener attached.
                    com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(adapter.context, adapter.settingsManager.getSettings().getFacebookInterstitialId());
                    FacebookAdListener adListener = new FacebookAdListener(adapter, ad, media);
                    ad.loadAd(ad.buildLoadAdConfig().withAdListener(adListener).build());
                } else if ("Appodeal".equals(adNetwork)) {
                    MediaAdapter adapter = holder.parent;
                    // For Appodeal, only the interstitial callbacks are registered here.
                    Appodeal.setInterstitialCallbacks(new AppodealDismissCallback(adapter, media));
                }
                dialog.dismiss();
                return ;
            }
            default: {
                DialogAdapterB.ViewHolder.ResponseObserver observer = (DialogAdapterB.ViewHolder.ResponseObserver) first;
                CommentsResponse response = (CommentsResponse) second;
                Dialog dialog = (Dialog) third;
                // Plays the first stream link of the first episode. An empty episode list or link
                // list throws IndexOutOfBoundsException before the dialog hides.
                ImageLoader.playEpisode(observer.parent.parent.context, response.getEpisodes().get(0).getStreamLinks().get(0).getLink(), response.getEpisodes().get(0),
                        observer.parent.parent.settingsManager);
                dialog.hide();
                return ;
            }
        }
    }
}
