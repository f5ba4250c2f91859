/*
 * One click-listener class serves several unrelated screens. The constructor stores three untyped
 * objects and an int, and onClick casts the objects according to that int. The interstitial branch
 * reads the configured network name from the adapter's settings, matches it against string
 * resources, and hands the media item to a callback object built for that network. The other
 * branches start playback through ImageLoader helpers, change view visibility, or install a
 * RewardAdClickListener. The casts happen only when the view is tapped, so passing the wrong
 * objects for a type throws ClassCastException on tap, not at construction.
 */
package app.home;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.seriedetails.EpisodeDetailsActivity;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import ads.AppLovinInterstitialListener;
import ads.AdmobLoadCallback;
import ads.AppodealCloseCallback;
import ads.AppnextAdClickedListener;
import ads.AppnextAdClosedListener;
import ads.AppnextErrorListener2;
import ads.AppnextLoadedListener2;
import ads.AppnextOpenedListener;
import ads.EpisodeAdapter;
import ads.PlayerMediaFacebookInterstitialListener;
import ads.IronSourceInterstitialListener;
import ads.StartAppDisplayListener;
import ads.UnityAdsCallback;
import ads.VungleMediaAdCallback;
import app.ads.callbacks.RewardAdClickListener;
import episodes.Episode;
import episodes.StreamLink;
import player.controls.PlayerController;
import app.listeners2.SeasonEpisodesAdapter;
import app.ui.handlers.StreamSelectObserver;
import app.util.ImageLoader;

/**
 * Click handler chosen by type. target, data and extra must hold the types cast in that branch.
 * Type 0 swaps views; 1, 3 and 4 start playback and hide a dialog; 2 shows an interstitial; 5
 * rewires the watch button; any other value does nothing.
 */
public final class AdClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;
    public final Object target;
    public final Object extra;

    /**
     * The argument order differs from the field order: the first argument becomes target, the
     * second data, the third extra, and the trailing int becomes type.
     */
    public AdClickListener(Object obj, Object obj2, Object obj3, int var) {
        this.type = var;
        this.target = obj;
        this.data = obj2;
        this.extra = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // GONE, unlike INVISIBLE, also removes the button and image button from layout, so the
            // revealed text can take their space.
            case 0:
                TextView textView = (TextView) this.target;
                Button button = (Button) this.data;
                ImageButton imageButton = (ImageButton) this.extra;
                textView.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                imageButton.setVisibility(View.GONE);

                break;
            case 1:
                StreamSelectObserver streamObserver = (StreamSelectObserver) this.target;
                LatestEpisodes latestEpisode = (LatestEpisodes) this.data;
                Dialog episodeDialog = (Dialog) this.extra;
                // Both the app config and the context come from the observer's owning adapter, so
                // that chain must be fully set before this listener is tapped.
                ImageLoader.startLatestEpisode(streamObserver.owner.adapter.appConfig
                        , latestEpisode.getLink(), latestEpisode, streamObserver.owner.adapter.context);
                // hide() keeps the dialog object so it can be shown again and does not fire its
                // dismiss listener, unlike the dismiss() call in the interstitial branch.
                episodeDialog.hide();
                break;
            case 2:
                EpisodeAdapter.MediaViewHolder holder = (EpisodeAdapter.MediaViewHolder) this.target;
                Media media = (Media) this.data;
                Dialog adDialog = (Dialog) this.extra;

                ((EasyPlexMainPlayer) holder.adapter.host).hideAdBanner(true);
                // The name is compared with each resource string in turn as resource.equals(name),
                // and the first match wins. A null or unknown name fails every comparison, so only
                // the dialog dismissal below runs.
                String adNetwork = holder.adapter.settings.getSettings().getInterstitialNetwork();
                if (holder.adapter.context.getString(R.string.applovin).equals(adNetwork)) {
                    // The AppLovin path shows the ad object the adapter already holds, then
                    // attaches a listener carrying the view holder and media.
                    holder.adapter.applovinAd.showAd();
                    holder.adapter.applovinAd.setListener(new AppLovinInterstitialListener(holder, media));
                } else if (holder.adapter.context.getString(R.string.vungle).equals(adNetwork)) {

                    ((EasyPlexMainPlayer) holder.adapter.host).hideAdBanner(true);
                    ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).setPlaying(false);
                    // Playback is paused by casting the adapter's context to the player activity,
                    // so here the context must be that activity or the cast throws. The Vungle
                    // callback receives the holder and media.
                    Vungle.playAd(holder.adapter.settings.getSettings().getVunglePlacementId(), new AdConfig(), new VungleMediaAdCallback(holder, media));

                } else if (holder.adapter.context.getString(R.string.ironsource).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) holder.adapter.host).hideAdBanner(true);
                    ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).setPlaying(false);
                    // The IronSource path starts an interstitial load and registers a listener
                    // built from the adapter and media.
                    IronSource.loadInterstitial();
                    IronSource.setInterstitialListener(new IronSourceInterstitialListener(holder.adapter, media));
                } else if (holder.adapter.context.getString(R.string.appnext).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) holder.adapter.host).hideAdBanner(true);
                    ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).setPlaying(false);
                    // Each click creates a new Appnext Interstitial and replaces any earlier one
                    // on the adapter. Only the close callback is built per click, with the
                    // adapter, the media and the value 1. The loaded, opened, clicked and error
                    // callbacks are shared static instances.
                    holder.adapter.appnextAd = new Interstitial(holder.adapter.context, holder.adapter.settings.getSettings().getAppnextPlacementId());
                    holder.adapter.appnextAd.loadAd();
                    holder.adapter.appnextAd.showAd();
                    holder.adapter.appnextAd.setOnAdLoadedCallback(AppnextLoadedListener2.ALT_INSTANCE);
                    holder.adapter.appnextAd.setOnAdOpenedCallback(AppnextOpenedListener.ALT_INSTANCE);
                    holder.adapter.appnextAd.setOnAdClickedCallback(AppnextAdClickedListener.INSTANCE);
                    holder.adapter.appnextAd.setOnAdClosedCallback(new AppnextAdClosedListener(holder.adapter, media, 1));
                    holder.adapter.appnextAd.setOnAdErrorCallback(AppnextErrorListener2.ALT_INSTANCE);
                } else if (holder.adapter.context.getString(R.string.startapp).equals(adNetwork)) {
                    // The StartApp branch passes a display listener carrying the adapter and
                    // media, and it does not pause the player.
                    holder.adapter.startAppAd.showAd(new StartAppDisplayListener(holder.adapter, media));
                } else if (holder.adapter.context.getString(R.string.unityads).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) holder.adapter.host).hideAdBanner(true);
                    ((PlayerController) ((EasyPlexMainPlayer) holder.adapter.context).getPlayerController()).setPlaying(false);
                    UnityAds.show((EasyPlexMainPlayer) holder.adapter.context, holder.adapter.settings.getSettings().getUnityInterstitialPlacementId(), new UnityAdsCallback(holder.adapter, media));
                } else if (holder.adapter.context.getString(R.string.admob).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) holder.adapter.host).hideAdBanner(true);
                    // AdMob loads asynchronously with a default request, and the load callback is
                    // given the adapter and media.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(holder.adapter.context, holder.adapter.settings.getSettings().getAdmobInterstitialUnitId(), adRequest, new AdmobLoadCallback(holder.adapter, media));
                } else if (holder.adapter.context.getString(R.string.facebook).equals(adNetwork)) {
                    // The Facebook ad object is created on each click and passed into its own
                    // listener, together with the adapter and media. It is then loaded with that
                    // listener set in its load config.
                    com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(holder.adapter.context, holder.adapter.settings.getSettings().getFacebookInterstitialId());
                    PlayerMediaFacebookInterstitialListener FBInterstitialAd = new PlayerMediaFacebookInterstitialListener(holder.adapter, interstitialAd, media);
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(FBInterstitialAd).build());
                } else if (holder.adapter.context.getString(R.string.appodeal).equals(adNetwork)) {
                    // For Appodeal this branch only registers a close callback that carries the
                    // adapter and media.
                    Appodeal.setInterstitialCallbacks(new AppodealCloseCallback(holder.adapter, media));
                }
                // The dialog is dismissed as soon as the chosen network call returns, whatever the
                // branch, without waiting for an ad to appear or close.
                adDialog.dismiss();

                break;
            case 3:
                SeasonEpisodesAdapter.InterstitialAdTask adTask = (SeasonEpisodesAdapter.InterstitialAdTask) this.target;
                Episode episode = (Episode) this.data;
                Dialog linkDialog = (Dialog) this.extra;
                // The first entry of the episode's video list is used as the stream link. An empty
                // list makes get(0) throw IndexOutOfBoundsException before the dialog is hidden.
                ImageLoader.startEpisode(adTask.controller.context
                        , ((StreamLink) episode.getVideos().get(0)).getLink(), episode, adTask.controller.settingsManager);
                linkDialog.hide();

                break;
            case 4:
                EpisodeDetailsActivity detailsActivity = (EpisodeDetailsActivity) this.target;
                LatestEpisodes detailsEpisode = (LatestEpisodes) this.data;
                Dialog detailsDialog = (Dialog) this.extra;
                // The details activity supplies both the context and its own settings manager.
                ImageLoader.startEpisodeDetails(detailsActivity, detailsEpisode.getLink(), detailsEpisode, detailsActivity.settingsManager);
                detailsDialog.hide();
                break;
            case 5:
                StreamingetailsActivity streamingActivity = (StreamingetailsActivity) this.target;
                String str = (String) this.data;
                String str2 = (String) this.extra;
                // This tap starts nothing itself. It replaces the watch button's listener with a
                // type-4 RewardAdClickListener carrying the two strings, so only the next tap on
                // that button runs it.
                streamingActivity.binding.watchButton.setOnClickListener(new RewardAdClickListener(streamingActivity, str, str2, 4));

                break;
        }
    }
}
