/*
 * Handles clicks on buttons in several dialogs and list rows; the kind value picks the branch and
 * fixes the runtime types of owner, media and dialog. Kind 0 shows a rewarded ad from the network
 * named in settings and hands the media to a network-specific listener. Kind 3 does the same for a
 * live TV row, using the player ad network and flagging the player as showing an ad. The other
 * kinds start a download, run a CallbackAdapter action on the IO scheduler, share a stream, or
 * open a stream. Every kind except the share action closes its dialog at the end.
 */
package app.ads.callbacks;

import io.reactivex.schedulers.Schedulers;
import ad.AppLovinRewardListener;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import ads.LiveTvAppLovinInterstitialListener;
import ads.AppnextCloseListener;
import ads.LiveTvAppnextErrorListener;
import ads.AppodealInterstitialCallbacks;
import ads.FacebookInterstitialListener;
import ads.LiveTvAdapter;
import ads.MediaAdMobLoadCallback;
import ads.RewardedInterstitialListener;
import ads.RewardedVungleLoadListener;
import ads.RewardedVunglePlayCallback;
import ads.LiveTvStartAppDisplayListener;
import ads.UnityShowListener;

import app.ui.watchlist.StreamAdapter;
import app.support.HandlerType;
import app.ui.adapters.DownloadAdapter;
import app.ui.bookmarks.CallbackAdapter;
import app.ui.watchlist.MovieAdapter;

import links.MediaLink;
import player.controls.PlayerController;
import settings.SettingsProvider;
import app.util.ImageLoader;

import java.util.Objects;
import io.reactivex.Completable;

/**
 * The middle constructor slots are not always a Media and a Dialog. Kind 1 passes a MediaLink,
 * kind 4 passes two strings, and a mismatch fails with ClassCastException only on click.
 */
public final class RewardAdClickListener implements View.OnClickListener {
    public final Object dialog;
    public final Object owner;
    public final int kind;
    public final Object media;

    /**
     * Argument order is owner, media, dialog, kind; nothing is checked here.
     */
    public RewardAdClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.media = obj2;
        this.dialog = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MovieNotificationLaunchActivity movieNotificationLaunchActivity = (MovieNotificationLaunchActivity) this.owner;
                Media media = (Media) this.media;
                Dialog dialog = (Dialog) this.dialog;
                // The setting is compared with localized string resources, so it must hold exactly
                // the text of one of them. If nothing matches, no ad is shown, but the dialog is
                // still dismissed.
                String rewardNetwork = movieNotificationLaunchActivity.settingsManager.getSettings().getDefaultRewardedNetwork();
                if (movieNotificationLaunchActivity.getString(R.string.applovin).equals(rewardNetwork)) {
                    // showAd runs only when the AppLovin ad is ready, but the listener is set in
                    // either case.
                    if (movieNotificationLaunchActivity.appLovinRewardedAd.isReady()) {
                        movieNotificationLaunchActivity.appLovinRewardedAd.showAd();
                    }
                    movieNotificationLaunchActivity.appLovinRewardedAd.setListener(new AppLovinRewardListener(movieNotificationLaunchActivity, media));
                } else if (movieNotificationLaunchActivity.getString(R.string.vungle).equals(rewardNetwork)) {
                    // A load is requested and play is called right after it, using the same
                    // placement id for both calls.
                    Vungle.loadAd(movieNotificationLaunchActivity.settingsManager.getSettings().getVunglePlacementId(), new VungleRewardLoadListener(movieNotificationLaunchActivity));
                    Vungle.playAd(movieNotificationLaunchActivity.settingsManager.getSettings().getVunglePlacementId(), new AdConfig(), new MovieNotificationVungleCallback(movieNotificationLaunchActivity, media));
                } else if (movieNotificationLaunchActivity.getString(R.string.ironsource).equals(rewardNetwork)) {
                    // The rewarded video is shown first and the listener registered after.
                    IronSource.showRewardedVideo(movieNotificationLaunchActivity.settingsManager.getSettings().getIronSourceRewardPlacement());
                    IronSource.setRewardedVideoListener(new NotificationRewardListener(movieNotificationLaunchActivity, media));
                } else if (movieNotificationLaunchActivity.getString(R.string.appnext).equals(rewardNetwork)) {
                    // A new Appnext rewarded video is created on each click. Load and show are
                    // called back to back, then the callbacks are attached.
                    RewardedVideo rewardedVideo = new RewardedVideo(movieNotificationLaunchActivity, movieNotificationLaunchActivity.settingsManager.getSettings().getAppnextPlacementId());
                    rewardedVideo.loadAd();
                    rewardedVideo.showAd();
                    rewardedVideo.setOnAdLoadedCallback(RewardAppnextLoadedListener.MOVIE);
                    rewardedVideo.setOnAdOpenedCallback(RewardAppnextOpenedListener.MOVIE);
                    rewardedVideo.setOnAdClickedCallback(AdClickListener.MOVIE);
                    rewardedVideo.setOnAdClosedCallback(new NotificationAdClosedListener(movieNotificationLaunchActivity, media));
                    rewardedVideo.setOnAdErrorCallback(new NotificationAdErrorListener(movieNotificationLaunchActivity));
                    rewardedVideo.setOnVideoEndedCallback(HandlerType.handlerTypeSeven);
                } else if (movieNotificationLaunchActivity.getString(R.string.startapp).equals(rewardNetwork)) {
                    // This network fails with a NullPointerException here
                    throw null;
                } else if (movieNotificationLaunchActivity.getString(R.string.unityads).equals(rewardNetwork)) {
                    UnityAds.show(movieNotificationLaunchActivity, movieNotificationLaunchActivity.settingsManager.getSettings().getUnityRewardPlacementId(), new NotificationUnityAdsListener(movieNotificationLaunchActivity, media));
                } else if (movieNotificationLaunchActivity.getString(R.string.admob).equals(rewardNetwork)) {
                    RewardedAd rewardedAd = movieNotificationLaunchActivity.rewardedAd;
                    // A null rewardedAd means the AdMob ad has not loaded. The user sees a short
                    // toast (0 is Toast.LENGTH_SHORT) and no reward flow starts.
                    if (rewardedAd == null) {
                        Toast.makeText(movieNotificationLaunchActivity, "The rewarded ad wasn't ready yet", 0).show();
                    } else {
                        rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(movieNotificationLaunchActivity));
                        // The content callback is set before show, and MultiEventCallback with
                        // kind 0 receives the media.
                        movieNotificationLaunchActivity.rewardedAd.show(movieNotificationLaunchActivity, new MultiEventCallback(movieNotificationLaunchActivity, media, 0));
                    }
                } else if (movieNotificationLaunchActivity.getString(R.string.appodeal).equals(rewardNetwork)) {
                    // The callbacks are registered after show is called.
                    Appodeal.show(movieNotificationLaunchActivity, 128);
                    Appodeal.setRewardedVideoCallbacks(new RewardedVideoListener2(movieNotificationLaunchActivity, media));
                } else if (movieNotificationLaunchActivity.getString(R.string.facebook).equals(rewardNetwork)) {
                    // A new Facebook interstitial is built per click, and the listener receives
                    // both the ad and the media. The only call here is loadAd; nothing in this
                    // branch calls show.
                    InterstitialAd interstitialAd = new InterstitialAd(movieNotificationLaunchActivity, movieNotificationLaunchActivity.settingsManager.getSettings().getFacebookPlacementId());
                    NotificationFacebookInterstitialListener interstitialListener2 = new NotificationFacebookInterstitialListener(movieNotificationLaunchActivity, interstitialAd, media);
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener2).build());
                }
                // The dialog is dismissed after every network branch and after no match, but not
                // after the startapp branch, which throws before reaching this line.
                dialog.dismiss();
                return;
            case 1:
                DownloadAdapter.DownloadViewHolder downloadViewHolder = (DownloadAdapter.DownloadViewHolder) this.owner;
                MediaLink mediaLink = (MediaLink) this.media;
                Dialog dialog2 = (Dialog) this.dialog;
                Objects.requireNonNull(downloadViewHolder);
                // The download starts with the link object and its own URL.
                downloadViewHolder.startDownload(mediaLink, mediaLink.getLink());
                dialog2.dismiss();
                return;
            case 2:
                MovieAdapter.MovieViewHolder movieViewHolder = (MovieAdapter.MovieViewHolder) this.owner;
                Media media2 = (Media) this.media;
                Dialog dialog3 = (Dialog) this.dialog;
                // The action runs on the io scheduler. Its Disposable is added to the outer
                // adapter's disposables, so it can be disposed together with the others.
                movieViewHolder.outer.disposables.add(Completable.fromAction(new CallbackAdapter(movieViewHolder, media2, 1)).subscribeOn(Schedulers.io()).subscribe());
                dialog3.dismiss();
                return;
            case 3:
                LiveTvAdapter.LiveTvViewHolder liveTvViewHolder = (LiveTvAdapter.LiveTvViewHolder) this.owner;
                Media media3 = (Media) this.media;
                Dialog dialog4 = (Dialog) this.dialog;
                ((EasyPlexMainPlayer) liveTvViewHolder.outer.player).setAdPlaying(true);
                // Uses the player ad network setting, not the rewarded one. The ad playing flag is
                // cleared again when no network matches.
                String adNetwork = liveTvViewHolder.outer.settingsProvider.getSettings().getPlayerAdNetwork();
                // Each matched branch sets the ad flag again, and most also stop the player
                // controller. The applovin and appnext branches do not call setPlaying(false).
                if (liveTvViewHolder.outer.context.getString(R.string.applovin).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) liveTvViewHolder.outer.player).setAdPlaying(true);
                    liveTvViewHolder.outer.appLovinAd.showAd();
                    liveTvViewHolder.outer.appLovinAd.setListener(new LiveTvAppLovinInterstitialListener(liveTvViewHolder, media3));
                } else if (liveTvViewHolder.outer.context.getString(R.string.vungle).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) liveTvViewHolder.outer.player).setAdPlaying(true);
                    ((PlayerController) ((EasyPlexMainPlayer) liveTvViewHolder.outer.context).getPlayerController()).setPlaying(false);
                    // As in the movie case, the Vungle load and play are called back to back with
                    // one placement id.
                    Vungle.loadAd(liveTvViewHolder.outer.settingsProvider.getSettings().getVunglePlacementId(), new RewardedVungleLoadListener(liveTvViewHolder));
                    Vungle.playAd(liveTvViewHolder.outer.settingsProvider.getSettings().getVunglePlacementId(), new AdConfig(), new RewardedVunglePlayCallback(liveTvViewHolder, media3));
                } else if (liveTvViewHolder.outer.context.getString(R.string.ironsource).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) liveTvViewHolder.outer.player).setAdPlaying(true);
                    ((PlayerController) ((EasyPlexMainPlayer) liveTvViewHolder.outer.context).getPlayerController()).setPlaying(false);
                    // Only loadInterstitial is called here; nothing in this branch shows the
                    // interstitial.
                    IronSource.loadInterstitial();
                    IronSource.setInterstitialListener(new RewardedInterstitialListener(liveTvViewHolder, media3));
                } else if (liveTvViewHolder.outer.context.getString(R.string.appnext).equals(adNetwork)) {
                    // Unlike the movie case, the Appnext ad comes from the outer adapter and is
                    // shown before its callbacks are attached.
                    liveTvViewHolder.outer.appnextAd.showAd();
                    liveTvViewHolder.outer.appnextAd.setOnAdLoadedCallback(AdLoadedListener.INSTANCE_RELATED_VIEW);
                    liveTvViewHolder.outer.appnextAd.setOnAdOpenedCallback(AdOpenedListener.INSTANCE_RELATED);
                    liveTvViewHolder.outer.appnextAd.setOnAdClickedCallback(DetailsAdClickListener.SERIE);
                    liveTvViewHolder.outer.appnextAd.setOnAdClosedCallback(new AppnextCloseListener(liveTvViewHolder, media3));
                    liveTvViewHolder.outer.appnextAd.setOnAdErrorCallback(LiveTvAppnextErrorListener.INSTANCE);
                } else if (liveTvViewHolder.outer.context.getString(R.string.startapp).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) liveTvViewHolder.outer.player).setAdPlaying(true);
                    ((PlayerController) ((EasyPlexMainPlayer) liveTvViewHolder.outer.context).getPlayerController()).setPlaying(false);
                    // The StartApp ad is shown with a display listener that gets the outer adapter
                    // and media.
                    liveTvViewHolder.outer.startAppAd.showAd(new LiveTvStartAppDisplayListener(liveTvViewHolder.outer, media3));
                } else if (liveTvViewHolder.outer.context.getString(R.string.unityads).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) liveTvViewHolder.outer.player).setAdPlaying(true);
                    ((PlayerController) ((EasyPlexMainPlayer) liveTvViewHolder.outer.context).getPlayerController()).setPlaying(false);
                    // The context is cast to EasyPlexMainPlayer because UnityAds.show is given it
                    // as the activity.
                    UnityAds.show((EasyPlexMainPlayer) liveTvViewHolder.outer.context, liveTvViewHolder.outer.settingsProvider.getSettings().getUnityInterstitialPlacementId(), new UnityShowListener(liveTvViewHolder.outer, media3));
                } else if (liveTvViewHolder.outer.context.getString(R.string.admob).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) liveTvViewHolder.outer.player).setAdPlaying(true);
                    ((PlayerController) ((EasyPlexMainPlayer) liveTvViewHolder.outer.context).getPlayerController()).setPlaying(false);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // A fresh AdRequest is used for each load. MediaAdMobLoadCallback receives the
                    // outer adapter and media.
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(liveTvViewHolder.outer.context, liveTvViewHolder.outer.settingsProvider.getSettings().getAdmobInterstitialUnitId(), adRequest, new MediaAdMobLoadCallback(liveTvViewHolder.outer, media3));
                } else if (liveTvViewHolder.outer.context.getString(R.string.facebook).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) liveTvViewHolder.outer.player).setAdPlaying(true);
                    ((PlayerController) ((EasyPlexMainPlayer) liveTvViewHolder.outer.context).getPlayerController()).setPlaying(false);
                    InterstitialAd interstitialAd2 = new InterstitialAd(liveTvViewHolder.outer.context, liveTvViewHolder.outer.settingsProvider.getSettings().getFacebookPlacementId());
                    FacebookInterstitialListener facebookInterstitialListener = new FacebookInterstitialListener(liveTvViewHolder.outer, interstitialAd2, media3);
                    interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig().withAdListener(facebookInterstitialListener).build());
                } else if (liveTvViewHolder.outer.context.getString(R.string.appodeal).equals(adNetwork)) {
                    ((EasyPlexMainPlayer) liveTvViewHolder.outer.player).setAdPlaying(true);
                    ((PlayerController) ((EasyPlexMainPlayer) liveTvViewHolder.outer.context).getPlayerController()).setPlaying(false);
                    // Only the Appodeal callbacks are set here; there is no show call in this
                    // branch.
                    Appodeal.setInterstitialCallbacks(new AppodealInterstitialCallbacks(liveTvViewHolder.outer, media3));
                } else {
                    ((EasyPlexMainPlayer) liveTvViewHolder.outer.player).setAdPlaying(false);
                }
                // The dialog is dismissed whichever network branch ran.
                dialog4.dismiss();
                return;
            case 4:
                StreamingetailsActivity streamingetailsActivity = (StreamingetailsActivity) this.owner;
                // In this kind the media slot holds the title and the dialog slot holds the stream
                // id, so no dialog is closed.
                String title = (String) this.media;
                String streamId = (String) this.dialog;
                Objects.requireNonNull(streamingetailsActivity);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                Bundle bundle = new Bundle();
                // The share text joins the title, the app name, a streaming page address ending in
                // the stream id, and the app URL from settings. Uri.parse only wraps each string,
                // and concatenation turns it back into text.
                bundle.putString("android.intent.extra.TEXT", "Seen  '" + title + "' on " + streamingetailsActivity.settings.getSettings().getAppName() + "  yet ?" + Uri.parse("https://streamapp.example/streaming/" + streamId) + " -  Install the application via " + Uri.parse(streamingetailsActivity.settings.getSettings().getAppUrl()));
                intent.putExtras(bundle);
                intent.setType("text/plain");
                streamingetailsActivity.startActivity(intent);
                return;
            case 5:
                StreamingetailsActivity streamingetailsActivity2 = (StreamingetailsActivity) this.owner;
                String link = (String) this.media;
                Dialog dialog5 = (Dialog) this.dialog;
                // The stream opens with no MediaLink, and the activity's movie is passed as the
                // media.
                ImageLoader.openStream(streamingetailsActivity2, link, streamingetailsActivity2.movie, (MediaLink) null);
                // hide keeps the dialog object rather than dismissing it.
                dialog5.hide();
                return;
            default:
                // Any kind other than 0 to 5, including negative values, lands here.
                StreamAdapter.StreamViewHolder.StreamDialogCallback streamDialogCallback = (StreamAdapter.StreamViewHolder.StreamDialogCallback) this.owner;
                Media media4 = (Media) this.media;
                Dialog dialog6 = (Dialog) this.dialog;
                SettingsProvider settingsProvider = streamDialogCallback.parent.outer.settingsProvider;
                // Only the first link is opened. An empty links list throws
                // IndexOutOfBoundsException before the dialog is hidden.
                ImageLoader.openStream(streamDialogCallback.parent.outer.context, ((MediaLink) media4.getLinks().get(0)).getLink(), media4, (MediaLink) media4.getLinks().get(0));
                dialog6.hide();
                return;
        }
    }
}
