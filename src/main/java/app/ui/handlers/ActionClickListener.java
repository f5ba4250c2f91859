/*
 * Click handler shared by several dialogs, where the kind set at construction picks which action
 * onClick runs and which types the untyped host, payload and media fields are cast to. Kinds 0 to
 * 2 start playback from the first quality option or the first episode and then hide the dialog.
 * Kind 3 starts a download and dismisses the dialog. Any other kind treats host as the series
 * details screen and shows a rewarded ad from the network named in its settings. Callers must pass
 * objects of the types their kind casts to, or onClick throws ClassCastException.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.facebook.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import app.ads.callbacks.AdClickListener;
import app.ads.callbacks.RewardAppnextLoadedListener;
import app.ads.callbacks.RewardAppnextOpenedListener;
import app.click.ActionDispatcher;
import app.listeners2.AdClosedListener;
import app.listeners2.DownloadController;
import app.listeners2.InterstitialAdCallback;
import app.listeners2.AdErrorLogger;
import app.listeners2.SerieAppLovinAdListener;
import app.listeners2.SerieAppodealRewardListener;
import app.listeners2.SerieInterstitialListener;
import app.listeners2.SerieRewardedVideoListener;
import app.listeners2.SerieVungleLoadCallback;
import app.listeners2.SerieVunglePlayCallback;
import app.listeners2.UnityShowListener;
import app.support.HandlerType;
import app.ui.listeners.VideoEventListener;

import episodes.Episode;

import app.util.ImageLoader;

import java.util.ArrayList;

import quality.QualityOption;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 3 have their own cases, and every other value, 4
     * included, falls to the rewarded-ad branch.
     */
    public final int kind;
    public final Dialog dialog;
    /**
     * Untyped so one class can serve every kind; for kind 0, QualityPickerCallback passes itself
     * here, a LatestEpisodes as payload and its list of QualityOption as media.
     */
    public final Object host;
    public final Object payload;
    public final Object media;

    /**
     * General constructor with argument order host, payload, media, dialog, kind.
     */
    public ActionClickListener(Object obj, Object obj2, Object obj3, Dialog  dialog, int i) {
        this.kind = i;
        this.host = obj;
        this.payload = obj2;
        this.media = obj3;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                QualityPickerCallback qualityPickerCallback = (QualityPickerCallback) this.host;
                LatestEpisodes latestEpisodes = (LatestEpisodes) this.payload;
                ArrayList qualities = (ArrayList) this.media;
                Dialog qualityDialog = this.dialog;
                // Always plays the first option; with three resolved qualities, the url at index 0
                // is played and the others are ignored. An empty list throws
                // IndexOutOfBoundsException before hide is reached, so the dialog stays open.
                ViewerFragment.AdController.playStream(qualityPickerCallback.owner, latestEpisodes, ((QualityOption) qualities.get(0)).url);
                // Hidden rather than dismissed, so the Dialog object is kept; kind 3 and the ad
                // branch dismiss instead.
                qualityDialog.hide();
                return;
            }
            case 1: {
                DetailScreen.FeaturedHolder featuredHolder = (DetailScreen.FeaturedHolder) this.host;
                String s = (String) this.payload;
                Media item = (Media) this.media;
                Dialog d = this.dialog;
                // Plays the first episode of the first source group; an empty groups or episodes
                // list throws before the dialog is hidden.
                ImageLoader.playEpisode(featuredHolder.detailScreen.context, s, item.getSourceGroups().get(0).getEpisodes().get(0), featuredHolder.detailScreen.settings);
                d.hide();
                return;
            }
            case 2: {
                CastQualityCallback castQualityCallback = (CastQualityCallback) this.host;
                ArrayList qualities = (ArrayList) this.media;
                LatestEpisodes latestEpisodes = (LatestEpisodes) this.payload;
                Dialog d = this.dialog;
                // The context and settings are reached through the callback's host and its viewer,
                // not through this listener's own fields.
                ImageLoader.playLatestEpisode(castQualityCallback.host.viewer.context, ((QualityOption) qualities.get(0)).url, latestEpisodes, castQualityCallback.host.viewer.settings);
                d.hide();
                return;
            }
            case 3: {
                DownloadController downloadController = (DownloadController) this.host;
                String s = (String) this.payload;
                Episode episode = (Episode) this.media;
                Dialog d = this.dialog;
                ImageLoader.startDownload(downloadController.context, s, true, downloadController.title, downloadController.subtitle, episode, true);
                // Dismissed only after startDownload returns, so a failing download call leaves
                // the dialog on screen.
                d.dismiss();
                return;
            }
            default:
                // The network name is read once and matched in order; the first four names come
                // from string resources, the rest are fixed literals compared case-sensitively. A
                // name that matches none shows no ad, but the dialog is still dismissed at the
                // end.
                String ad_network = ((SerieDetailsActivity) this.host).settingsProvider.getSettings().getAdNetwork();
                if (((SerieDetailsActivity) this.host).getString(R.string.applovin).equals(ad_network)) {
                    // The ad is shown only if already loaded; the listener carrying the History
                    // and Media is attached after that check either way.
                    if (((SerieDetailsActivity) this.host).applovinAd.isReady()) {
                        ((SerieDetailsActivity) this.host).applovinAd.showAd();
                    }
                    ((SerieDetailsActivity) this.host).applovinAd.setListener(new SerieAppLovinAdListener((SerieDetailsActivity) this.host, (History) this.payload, (Media) this.media));
                } else if (((SerieDetailsActivity) this.host).getString(R.string.vungle).equals(ad_network)) {
                    // Load and play are both issued for the same placement id from settings; only
                    // the play callback receives the History and Media.
                    Vungle.loadAd(((SerieDetailsActivity) this.host).settingsProvider.getSettings().getVungleId(), new SerieVungleLoadCallback((SerieDetailsActivity) this.host));
                    Vungle.playAd(((SerieDetailsActivity) this.host).settingsProvider.getSettings().getVungleId(), new AdConfig(), new SerieVunglePlayCallback((SerieDetailsActivity) this.host, (History) this.payload, (Media) this.media));
                } else if (((SerieDetailsActivity) this.host).getString(R.string.ironsource).equals(ad_network)) {
                    // The listener that gets the History and Media is set right after
                    // showRewardedVideo is called.
                    IronSource.showRewardedVideo(((SerieDetailsActivity) this.host).settingsProvider.getSettings().getIronSourceId());
                    IronSource.setRewardedVideoListener(new SerieRewardedVideoListener((SerieDetailsActivity) this.host, (History) this.payload, (Media) this.media));
                } else if (((SerieDetailsActivity) this.host).getString(R.string.appnext).equals(ad_network)) {
                    // A new rewarded video is created on every click; loadAd and showAd are called
                    // before its callbacks are set, and only the closed callback gets the History
                    // and Media.
                    RewardedVideo video = new RewardedVideo(((SerieDetailsActivity) this.host), ((SerieDetailsActivity) this.host).settingsProvider.getSettings().getAppnextId());
                    video.loadAd();
                    video.showAd();
                    video.setOnAdLoadedCallback(RewardAppnextLoadedListener.SERIE);
                    video.setOnAdOpenedCallback(RewardAppnextOpenedListener.SERIE);
                    video.setOnAdClickedCallback(AdClickListener.SERIE);
                    video.setOnAdClosedCallback(new AdClosedListener(((SerieDetailsActivity) this.host), (History) this.payload, (Media) this.media));
                    video.setOnAdErrorCallback(AdErrorLogger.INSTANCE);
                    video.setOnVideoEndedCallback(HandlerType.handlerTypeEight);
                } else if ("StartApp".equals(ad_network)) {
                    // StartApp's rewarded video shows once it is received; its end plays the history entry.
                    StartAppAd startAppAd = new StartAppAd((SerieDetailsActivity) this.host);
                    startAppAd.setVideoListener(new VideoEventListener(this.host, this.payload, this.media, 0));
                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                        @Override
                        public void onReceiveAd(Ad ad) {
                            startAppAd.showAd();
                        }

                        // A failed load does nothing here, so no ad appears, yet the dialog is
                        // still dismissed below.
                        @Override
                        public void onFailedToReceiveAd(Ad ad) {
                        }
                    });
                } else if ("UnityAds".equals(ad_network)) {
                    // The show listener receives the screen, the History and the Media.
                    UnityAds.show(((SerieDetailsActivity) this.host), ((SerieDetailsActivity) this.host).settingsProvider.getSettings().getUnityId(), new UnityShowListener((SerieDetailsActivity) this.host, (History) this.payload, (Media) this.media));
                } else if ("Admob".equals(ad_network)) {
                    // A null admobAd means no rewarded ad was loaded; the user only gets a
                    // message, and this click starts nothing else.
                    if (((SerieDetailsActivity) this.host).admobAd == null) {
                        ImageLoader.showMessage(((SerieDetailsActivity) this.host).getApplicationContext(), "The rewarded ad wasn't ready yet");
                    } else {
                        ((SerieDetailsActivity) this.host).admobAd.setFullScreenContentCallback(new InterstitialAdCallback((SerieDetailsActivity) this.host));
                        ((SerieDetailsActivity) this.host).admobAd.show((SerieDetailsActivity) this.host, new ActionDispatcher((SerieDetailsActivity) this.host, (History) this.payload, (Media) this.media, 4));
                    }
                } else if ("Facebook".equals(ad_network)) {
                    // Created and loaded per click; the listener is given the ad itself along with
                    // History and Media, and nothing here calls show.
                    InterstitialAd myAd = new InterstitialAd((SerieDetailsActivity) this.host, ((SerieDetailsActivity) this.host).settingsProvider.getSettings().getFacebookId());
                    myAd.loadAd(myAd.buildLoadAdConfig().withAdListener(new SerieInterstitialListener((SerieDetailsActivity) this.host, myAd, (History) this.payload, (Media) this.media)).build());
                } else if ("Appodeal".equals(ad_network)) {
                    Appodeal.show((SerieDetailsActivity) this.host, 128);
                    Appodeal.setRewardedVideoCallbacks(new SerieAppodealRewardListener((SerieDetailsActivity) this.host, (History) this.payload, (Media) this.media));
                }
                // Runs after every network branch, including when none matched, so the dialog
                // closes as soon as the ad call returns.
                this.dialog.dismiss();
                return;
        }

    }

    /**
     * Kind 2 constructor; it takes media before payload, the reverse of the general constructor's
     * order, but stores each value in the same field.
     */
    public ActionClickListener(CastQualityCallback host, ArrayList media, LatestEpisodes payload, Dialog dialog) {
        this.kind = 2;
        this.host = host;
        this.media = media;
        this.payload = payload;
        this.dialog = dialog;
    }
}
