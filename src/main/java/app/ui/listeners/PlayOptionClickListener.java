/*
 * Runs one of five click actions, chosen by an integer action type, on three untyped slots whose
 * real types depend on that type. Type 0 downloads an episode's first stream, type 1 removes a
 * favourite, type 2 starts an episode, and type 3 decides whether a series plays, asks for an ad
 * or asks for premium. Any other type shows a rewarded ad from the network named in settings and
 * passes the history entry to that network's listener. The slots are cast only inside onClick, so
 * a wrong pairing of type and objects fails at click time with a ClassCastException.
 */
package app.ui.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.base.BaseActivity;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import java.util.Objects;

import app.ads.callbacks.MultiEventCallback;
import app.download.callback.ActionDispatcher;
import app.listeners2.AdErrorHandler;
import episodes.Episode;
import episodes.StreamLink;
import app.playback.AdEvents;
import app.playback.AppodealRewardListener;
import app.playback.FacebookInterstitialListener;
import app.playback.IronSourceRewardListener;
import app.playback.HistoryAppLovinRewardListener;
import app.playback.RewardedAdCallback;
import app.playback.StartAppAdListener;
import app.playback.UnityAdShowListener;
import app.playback.VungleLoadCallback;
import app.playback.VunglePlayCallback;
import app.runnables.ActionRunnable;
import app.ui.handlers.ActionClickListener;
import app.ui.handlers.AdClickTracker;
import app.ui.handlers.AdLoadedCallback;
import app.ui.handlers.AdOpenedListener;
import app.ui.watchlist.MovieAdapter;
import app.ui.watchlist.MovieRemovalObserver;
import app.util.ImageLoader;
import util.MessageHelper;

/**
 * Click listener that runs one of several actions, chosen by its action type.
 */
public final class PlayOptionClickListener implements View.OnClickListener {
    /**
     * Values other than 0 to 3 all take the rewarded-ad branch, not an error path.
     */
    public final int actionType;
    /**
     * Cast in onClick, per action type 0 to 4+, to ItemActionOwner, MovieViewHolder,
     * EpisodeDetailsActivity, SerieDetailsActivity or AdEventDetails.
     */
    public final Object target;
    /**
     * In the same order it is an Episode, a Media, a LatestEpisodes, a Media or a History entry.
     */
    public final Object data;
    /**
     * A Dialog for every action except 3, where it carries the History entry passed on to
     * playback.
     */
    public final Object extra;

    /**
     * Constructs a new instance of PlayOptionClickListener with the provided parameters.
     *
     * @param target The target object for the operation.
     * @param data The data related to the operation.
     * @param extra Extra data or dialog related to the operation.
     * @param actionType The type of action to be performed.
     */
    public PlayOptionClickListener(Object target, Object data, Object extra, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                ItemActionHandler.ItemActionOwner owner = (ItemActionHandler.ItemActionOwner) this.target;
                Episode episode = (Episode) this.data;
                Dialog dialog = (Dialog) this.extra;
                // Uses the link of the episode's first video only, so the episode must have at
                // least one video. The context and settings manager come from the owner's
                // enclosing object.
                ImageLoader.startDownload(owner.outer.context, ((StreamLink) episode.getVideos().get(0)).getLink(), episode,
                        owner.outer.settingsManager);
                // Hidden rather than dismissed, so the dialog instance stays attached to its
                // window.
                dialog.hide();
                break;

            case 1:
                MovieAdapter.MovieViewHolder movieHolder = (MovieAdapter.MovieViewHolder) this.target;
                Media media = (Media) this.data;
                dialog = (Dialog) this.extra;
                // The removal runs on the io scheduler and reports on the main thread.
                // onErrorComplete turns an error into normal completion, so MovieRemovalObserver
                // sees completion whether or not the delete worked.
                movieHolder.outer.favouriteRepo.removeById(((Media) media).getId())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorComplete()
                        .subscribe(new MovieRemovalObserver(movieHolder));
                // Closes at once, without waiting for the removal to finish.
                dialog.dismiss();
                // ActionRunnable with code 3 runs on the main looper 300 ms after the click,
                // whether or not the removal has completed by then.
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(movieHolder,
                        3), 300);
                break;

            case 2:
                EpisodeDetailsActivity episodeHolder = (EpisodeDetailsActivity) this.target;
                LatestEpisodes latestEpisode = (LatestEpisodes) this.data;
                dialog = (Dialog) this.extra;
                Objects.requireNonNull(episodeHolder);
                // The episode's own link is passed next to the episode object.
                episodeHolder.startEpisode(latestEpisode, latestEpisode.getLink());
                dialog.hide();
                break;

            case 3:
                onPlayClicked(v);
                break;

            default:
                // The network name is read from settings on every click and compared with resource
                // strings in a fixed order. The first match decides. If no name matches, no ad is
                // shown, but the dialog below is still dismissed.
                AdEvents.AdEventDetails adEventHolder = (AdEvents.AdEventDetails) this.target;
                History history = (History) this.data;
                dialog = (Dialog) this.extra;
                AdEvents adEvents = adEventHolder.outer;
                String rewardedNetwork = adEvents.settings.getSettings().getDefaultRewardedNetworkAds();
                if (adEvents.context.getString(R.string.applovin).equals(rewardedNetwork)) {
                    // Shows only if an ad is ready. The history listener is registered even when
                    // none is, so a click with nothing loaded shows nothing.
                    if (adEvents.maxRewardedAd.isReady()) {
                        adEvents.maxRewardedAd.showAd();
                    }
                    adEvents.maxRewardedAd.setListener(new HistoryAppLovinRewardListener(adEventHolder, history));
                } else if (adEvents.context.getString(R.string.vungle).equals(rewardedNetwork)) {
                    // Load and play are requested back to back with the same placement. The load
                    // callback gets only the holder; the play callback also gets the history
                    // entry.
                    Vungle.loadAd(adEvents.settings.getSettings().getVungleRewardPlacementName(),
                            new VungleLoadCallback(adEventHolder));
                    Vungle.playAd(adEvents.settings.getSettings().getVungleRewardPlacementName(), new AdConfig(),
                            new VunglePlayCallback(adEventHolder, history));
                } else if (adEvents.context.getString(R.string.ironsource).equals(rewardedNetwork)) {
                    // The show is requested first, then the reward listener carrying the history
                    // entry is registered.
                    IronSource.showRewardedVideo(adEvents.settings.getSettings().getIronsourceRewardPlacementName());
                    IronSource.setRewardedVideoListener(new IronSourceRewardListener(adEventHolder, history));
                } else if (adEvents.context.getString(R.string.appnext).equals(rewardedNetwork)) {
                    adEvents.appnextRewardedVideo.showAd();
                    adEvents.appnextRewardedVideo.setOnAdLoadedCallback(AdLoadedCallback.INSTANCE);
                    adEvents.appnextRewardedVideo.setOnAdOpenedCallback(AdOpenedListener.INSTANCE);
                    adEvents.appnextRewardedVideo.setOnAdClickedCallback(AdClickTracker.INSTANCE);
                    // Closing the ad is what completes the flow, via onAdCompleted with this
                    // history entry. The video-ended callback is a no-op.
                    adEvents.appnextRewardedVideo.setOnAdClosedCallback(() -> adEventHolder.onAdCompleted(history));
                    adEvents.appnextRewardedVideo.setOnAdErrorCallback(AdErrorHandler.INSTANCE);
                    adEvents.appnextRewardedVideo.setOnVideoEndedCallback(() -> { });
                } else if (adEvents.context.getString(R.string.startapp).equals(rewardedNetwork)) {
                    // The video listener, carrying the history entry with code 3, is set before
                    // the rewarded load is requested. The load listener gets only the holder.
                    adEvents.startAppAd.setVideoListener(new ActionDispatcher(adEventHolder, history, 3));
                    adEvents.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppAdListener(adEventHolder));
                } else if (adEvents.context.getString(R.string.unityads).equals(rewardedNetwork)) {
                    // The AdEvents context is cast to BaseActivity here, and in the AdMob and
                    // Appodeal branches. Any other context type throws ClassCastException.
                    UnityAds.show((BaseActivity) adEvents.context,
                            adEvents.settings.getSettings().getUnityRewardPlacementId(),
                            new UnityAdShowListener(adEventHolder, history));
                } else if (adEvents.context.getString(R.string.admob).equals(rewardedNetwork)) {
                    RewardedAd rewardedAd = adEvents.rewardedAd;
                    // A null rewarded ad means none is loaded. The user gets a short toast instead
                    // (0 is Toast.LENGTH_SHORT), and nothing else happens apart from the dialog
                    // dismissal.
                    if (rewardedAd == null) {
                        Toast.makeText(adEvents.context, "The rewarded ad wasn't ready yet", 0).show();
                    } else {
                        // The full-screen callback is attached before show. The reward callback,
                        // MultiEventCallback with code 9, carries the history entry.
                        rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(adEventHolder));
                        adEvents.rewardedAd.show((BaseActivity) adEvents.context,
                                new MultiEventCallback(adEventHolder, history, 9));
                    }
                } else if (adEvents.context.getString(R.string.facebook).equals(rewardedNetwork)) {
                    // A new interstitial is built from the settings id on every click, and only a
                    // load is requested. The listener receives the ad object itself together with
                    // the history entry.
                    InterstitialAd interstitialAd = new InterstitialAd(adEvents.context,
                            adEvents.settings.getSettings().getFacebookInterstitialId());
                    FacebookInterstitialListener interstitialListener =
                            new FacebookInterstitialListener(adEventHolder, interstitialAd, history);
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());
                } else if (adEvents.context.getString(R.string.appodeal).equals(rewardedNetwork)) {
                    // Shows with ad type 128, then registers the reward callbacks carrying the
                    // history entry.
                    Appodeal.show((BaseActivity) adEvents.context, 128);
                    Appodeal.setRewardedVideoCallbacks(new AppodealRewardListener(adEventHolder, history));
                }
                // Runs after every network branch, including no match, a not-ready ad or a null
                // AdMob ad.
                dialog.dismiss();
        }
    }

    /**
     * Handles the series action, showing the subscribe dialog where the settings ask for it.
     */
    private void onPlayClicked(View view) {
        // The slots hold the series activity, the Media and a History entry. The branches below
        // are tested in order, so the first match wins. For example, media premium 0, user premium
        // 0 and watch-ads 1 gives the subscribe dialog. Media premium 1 with user premium 0 falls
        // through to the premium dialog. Media premium 2 with watch-ads 1 and user premium 0 also
        // gets the subscribe dialog, because that branch tests for "not 1".
        SerieDetailsActivity holder = (SerieDetailsActivity) this.target;
        Media media = (Media) this.data;
        History history = (History) this.extra;
        Dialog dialog;
        if (media.getPremium() == 1 && holder.authManager.getUserInfo().getPremium() == 1) {
            // Only this premium-for-premium branch calls track before playback starts.
            holder.playbackTracker.track();
            holder.startPlayback(history, media);
        } else if (holder.settingsManager.getSettings().getWatchAdsToUnlock() == 1 && media.getPremium() != 1 &&
                holder.authManager.getUserInfo().getPremium() == 0) {
            dialog = new Dialog(holder);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_subscribe);
            // Not cancelable, so back and outside touches leave it open. Only the three wired
            // buttons act on it.
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            // Bottom-aligned, full-size parameters are copied from the window's own attributes.
            // They are applied only after show() below.
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
            wmlp.gravity = Gravity.BOTTOM;
            wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wmlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Go-pro gets a SettingsOpenListener with code 12. Watch-ads gets an
            // ActionClickListener with the history, media and dialog and code 4. Close gets a
            // DialogDismissClickListener with code 10.
            dialog.findViewById(R.id.text_view_go_pro).
                    setOnClickListener(new
                            ads.SettingsOpenListener(holder, dialog, 12));
            View watchAdsView = dialog.findViewById(R.id.view_watch_ads_to_play);
            watchAdsView.setOnClickListener(new
                    ActionClickListener(holder, history, media, dialog, 4));
            dialog.findViewById(R.id.bt_close).setOnClickListener(new
                    DialogDismissClickListener(dialog, 10));
            dialog.show();
            Objects.requireNonNull(dialog.getWindow()).setAttributes(wmlp);
        } else if (holder.settingsManager.getSettings().getWatchAdsToUnlock() == 0 && media.getPremium() == 0) {
            holder.startPlayback(history, media);
        } else if (holder.authManager.getUserInfo().getPremium() == 1 && media.getPremium() == 0) {
            holder.startPlayback(history, media);
        } else {
            // Every remaining combination, such as premium media for a non-premium user, shows the
            // premium dialog.
            MessageHelper.showPremiumDialog(holder);
        }
    }
}
