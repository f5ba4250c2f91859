/*
 * Handles dialog button clicks for four actions chosen by kind: playing an episode's first stream,
 * deleting a favourite movie, deleting a favourite series, or showing an interstitial from
 * whichever ad network the player settings name. first and second are cast according to kind, and
 * every branch closes the dialog. Kind 0 uses hide(), while the others use dismiss(). The ad
 * branch compares the configured provider with string resources in a fixed order, and the first
 * match wins. Its callbacks are built with the player and, in most cases, the media.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appodeal.ads.Appodeal;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.local.entity.Series;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import app.actions.RepositoryAction;
import episodes.Episode;
import episodes.StreamLink;
import app.player.callbacks.AdClickHandler;
import app.player.callbacks.AdClosedHandler;
import app.player.callbacks.AdDisplayCallback;
import app.player.callbacks.AdErrorHandler;
import app.player.callbacks.AdLoadedHandler;
import app.player.callbacks.AdOpenedHandler;
import app.player.callbacks.AppodealInterstitialListener;
import app.player.callbacks.MovieAppLovinInterstitialListener;
import app.player.callbacks.InterstitialLoadCallback;
import app.player.callbacks.IronSourceInterstitialListener;
import app.player.callbacks.PlayerInterstitialListener;
import app.player.callbacks.UnityAdShowListener;
import app.player.callbacks.VungleLoadCallback;
import app.player.callbacks.VunglePlayCallback;
import app.tasks.DelayedRefresh;
import app.ui.library.FavoriteMoviesAdapter;
import app.ui.library.FavoriteRemovalObserver;
import app.ui.library.FavoriteSeriesAdapter;
import app.util.ImageLoader;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class PlayerAdOnClickListener implements View.OnClickListener {

    public final int kind;

    public final Object first;
    public final Object second;
    public final Dialog dialog;

    /**
     * kind selects the branch, and any value other than 0, 1 or 2 reaches the ad branch.
     */
    public PlayerAdOnClickListener(Object arg1, Object arg2, Dialog arg3, int i) {
        this.kind = i;
        this.first = arg1;
        this.second = arg2;
        this.dialog = arg3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ChatScreen.DetailsAdapterHolder holder = (ChatScreen.DetailsAdapterHolder) this.first;
                Episode episode = (Episode) this.second;
                Dialog dialog = this.dialog;
                // Plays the first stream; an episode with no streams plays nothing.
                // hide() is used here rather than dismiss().
                if (!episode.getStreams().isEmpty()) {
                    ImageLoader.playEpisode(holder.owner.context, ((StreamLink) episode.getStreams().get(0)).getUrl(), episode, holder.owner.settings);
                }
                dialog.hide();
                return;
            }
            case 1: {
                FavoriteMoviesAdapter.FavoriteHolder holder = (FavoriteMoviesAdapter.FavoriteHolder) this.first;
                Media media = (Media) this.second;
                Dialog dialog = this.dialog;
                // The delete runs on Schedulers.io() and FavoriteRemovalObserver receives the result.
                holder.owner.favouriteRepo.delete(media.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new FavoriteRemovalObserver(holder));
                // The dialog closes right after subscribing, without waiting for the delete.
                dialog.dismiss();
                // After 300 ms on the main looper, DelayedRefresh kind 4 runs for the holder,
                // whether or not the delete has finished.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedRefresh(holder, 4), 300L);
                return;
            }
            case 2: {
                FavoriteSeriesAdapter.SeriesViewHolder holder = (FavoriteSeriesAdapter.SeriesViewHolder) this.first;
                Series series = (Series) this.second;
                Dialog dialog = this.dialog;
                CompositeDisposable compositeDisposable = holder.owner.disposables;
                RepositoryAction action = new RepositoryAction(holder, series, 5);
                // RepositoryAction kind 5 runs on Schedulers.io(). The resulting handle is added to the
                // owner's disposables, and the dialog closes without waiting.
                compositeDisposable.add(new CompletableFromAction(action).subscribeOn(Schedulers.io()).subscribe());
                dialog.dismiss();
                return;
            }
            default: {
                EasyPlexMainPlayer player = (EasyPlexMainPlayer) this.first;
                Media media = (Media) this.second;
                Dialog dialog = this.dialog;
                int i = EasyPlexMainPlayer.defaultMode;
                // A provider that matches none of the resource strings, null included, shows no
                // ad, but the dialog is still dismissed.
                String provider = player.settingsManager.getSettings().getAdProvider();

                if (player.getString(com.dordalia.R.string.unityads).equals(provider)) {
                    // The settings placement is shown directly, with no load step in this method.
                    UnityAds.show(player, player.settingsManager.getSettings().getUnityPlacement(), new UnityAdShowListener(player, media));
                } else if (player.getString(com.dordalia.R.string.applovin).equals(provider)) {
                    // showAd() is called before setListener(), and both act on the player's
                    // existing mediation interstitial.
                    player.mediationInterstitial.showAd();
                    player.mediationInterstitial.setListener(new MovieAppLovinInterstitialListener(player, media));
                } else if (player.getString(com.dordalia.R.string.vungle).equals(provider)) {
                    // The same placement is loaded and then played at once, with separate load and
                    // play callbacks.
                    Vungle.loadAd(player.settingsManager.getSettings().getVunglePlacement(), new VungleLoadCallback(player));
                    Vungle.playAd(player.settingsManager.getSettings().getVunglePlacement(), new AdConfig(), new VunglePlayCallback(player, media));
                } else if (player.getString(com.dordalia.R.string.ironsource).equals(provider)) {
                    // Only a load starts here. The listener registered afterwards receives later
                    // interstitial events with the player and media.
                    IronSource.loadInterstitial();
                    IronSource.setInterstitialListener(new IronSourceInterstitialListener(player, media));
                } else if (player.getString(com.dordalia.R.string.appnext).equals(provider)) {
                    // A new interstitial is created on each click. loadAd and showAd are called
                    // before the callbacks are attached, and only the closed callback carries the
                    // player and media.
                    Interstitial interstitialAd = new Interstitial(player, player.settingsManager.getSettings().getAppnextPlacement());
                    interstitialAd.loadAd();
                    interstitialAd.showAd();
                    interstitialAd.setOnAdLoadedCallback(AdLoadedHandler.PLAYER_HANDLER);
                    interstitialAd.setOnAdOpenedCallback(AdOpenedHandler.PLAYER_HANDLER);
                    interstitialAd.setOnAdClickedCallback(AdClickHandler.INSTANCE);
                    interstitialAd.setOnAdClosedCallback(new AdClosedHandler(player, media, 0));
                    interstitialAd.setOnAdErrorCallback(AdErrorHandler.PLAYER_HANDLER);
                } else if (player.getString(com.dordalia.R.string.startapp).equals(provider)) {
                    // The player's existing ad object is shown with a callback that carries the
                    // media.
                    player.startAppAd.showAd(new AdDisplayCallback(player, media));
                } else if (player.getString(com.dordalia.R.string.admob).equals(provider)) {
                    // A default request is loaded and InterstitialLoadCallback receives the
                    // outcome. Nothing is shown by this method itself.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(player, player.settingsManager.getSettings().getAdmobUnitId(), adRequest, new InterstitialLoadCallback(player, media));
                } else if (player.getString(com.dordalia.R.string.appodeal).equals(provider)) {
                    // show is called before the interstitial callbacks are set.
                    Appodeal.show(player, 3);
                    Appodeal.setInterstitialCallbacks(new AppodealInterstitialListener(player, media));
                } else if (player.getString(com.dordalia.R.string.facebook).equals(provider)) {
                    // A new ad object is built on each click and loaded with
                    // PlayerInterstitialListener attached, which holds the player, the ad and the
                    // media.
                    com.facebook.ads.InterstitialAd interstitialFBAd = new com.facebook.ads.InterstitialAd(player, player.settingsManager.getSettings().getFacebookPlacement());
                    PlayerInterstitialListener interstitialAdListener = new PlayerInterstitialListener(player, interstitialFBAd, media);
                    interstitialFBAd.loadAd(interstitialFBAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                }

                // The dialog closes right after the provider call, whether or not an ad appeared.
                dialog.dismiss();
                return;
            }
        }
    }
}
