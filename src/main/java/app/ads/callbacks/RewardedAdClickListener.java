/*
 * Shows a rewarded or full-screen ad from whichever network the app's configuration names, then
 * dismisses the dialog that offered it. The configured network is compared with nine string
 * resources in order and the first match runs; if none matches, no ad is shown but the dialog is
 * still dismissed. Most branches hand the activity, the boolean flag and the media item to a
 * network-specific listener that receives the ad's events.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.view.View;

import ad.AdMobContentCallback;
import app.util.ImageLoader;

import com.appodeal.ads.Appodeal;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.dordalia.ui.moviedetails.VungleRewardListener;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

public final class RewardedAdClickListener implements View.OnClickListener {
    public final /* synthetic */ MovieDetailsActivity f$0;
    public final /* synthetic */ Media f$1;
    /**
     * Passed unchanged into the network listeners; this class never reads it itself.
     */
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ Dialog f$3;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MovieDetailsActivity movieDetailsActivity = this.f$0;
        Media media = this.f$1;
        boolean z = this.f$2;
        Dialog dialog = this.f$3;
        String adNetwork = movieDetailsActivity.appSettings.getConfig().getAdNetwork();
        if (movieDetailsActivity.getString(R.string.applovin).equals(adNetwork)) {
            // The ad is shown only if already loaded, but the listener is replaced on every click
            // whether or not the ad was shown.
            if (movieDetailsActivity.applovinRewardedAd.isReady()) {
                movieDetailsActivity.applovinRewardedAd.showAd();
            }
            movieDetailsActivity.applovinRewardedAd.setListener(new RewardedAdListener(movieDetailsActivity, z, media));
        } else if (movieDetailsActivity.getString(R.string.vungle).equals(adNetwork)) {
            Vungle.playAd(movieDetailsActivity.appSettings.getConfig().getVunglePlacement(), new AdConfig(), new VungleRewardListener(movieDetailsActivity, z, media));
        } else if (movieDetailsActivity.getString(R.string.ironsource).equals(adNetwork)) {
            IronSource.showRewardedVideo();
            IronSource.setRewardedVideoListener(new IronSourceRewardListener(movieDetailsActivity, z, media));
        } else if (movieDetailsActivity.getString(R.string.appnext).equals(adNetwork)) {
            movieDetailsActivity.appnextVideo.showAd();
            // These callbacks are registered after showAd is called, and the video-ended callback
            // is set to a no-op.
            movieDetailsActivity.appnextVideo.setOnAdLoadedCallback(AdLoadedListener.INSTANCE_LOADED_VIEW);
            movieDetailsActivity.appnextVideo.setOnAdOpenedCallback(AdOpenedListener.INSTANCE_DETAILS);
            movieDetailsActivity.appnextVideo.setOnAdClickedCallback(DetailsAdClickListener.MOVIE);
            movieDetailsActivity.appnextVideo.setOnAdClosedCallback(new DetailsAdClosedListener(movieDetailsActivity, z, media));
            movieDetailsActivity.appnextVideo.setOnAdErrorCallback(new AdErrorListener(movieDetailsActivity));
            movieDetailsActivity.appnextVideo.setOnVideoEndedCallback(() -> { });
        } else if (movieDetailsActivity.getString(R.string.startapp).equals(adNetwork)) {
            // A new StartAppAd is created and stored on the activity on every click, and this
            // branch only loads a rewarded video; it does not call show itself.
            movieDetailsActivity.startAppAd = new StartAppAd(movieDetailsActivity);
            movieDetailsActivity.startAppAd.setVideoListener(new VideoCompletedListener(movieDetailsActivity, z, media));
            movieDetailsActivity.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new SubscriptionObserver(movieDetailsActivity));
        } else if (movieDetailsActivity.getString(R.string.unityads).equals(adNetwork)) {
            UnityAds.show(movieDetailsActivity, movieDetailsActivity.appSettings.getConfig().getUnityPlacement(), new RecommendedObserver(movieDetailsActivity, z, media));
        } else if (movieDetailsActivity.getString(R.string.admob).equals(adNetwork)) {
            RewardedAd rewardedAd = movieDetailsActivity.rewardedAd;
            // With no ad object stored, a toast is shown and no ad plays.
            if (rewardedAd == null) {
                ImageLoader.showToast(movieDetailsActivity.getApplicationContext(), "The rewarded ad wasn't ready yet");
            } else {
                // The full-screen callback is set before show so it is in place when the ad opens.
                rewardedAd.setFullScreenContentCallback(new DetailsFullScreenCallback(movieDetailsActivity));
                movieDetailsActivity.rewardedAd.show(movieDetailsActivity, new RewardEarnedListener(movieDetailsActivity, z, media));
            }
        } else if (movieDetailsActivity.getString(R.string.appodeal).equals(adNetwork)) {
            Appodeal.show(movieDetailsActivity, 128);
            Appodeal.setRewardedVideoCallbacks(new AdMobContentCallback(movieDetailsActivity, z, media));
        } else if (movieDetailsActivity.getString(R.string.facebook).equals(adNetwork)) {
            // A new interstitial is built for the configured placement on each click and is passed
            // to its own listener, which therefore holds that instance.
            InterstitialAd interstitialAd = new InterstitialAd(movieDetailsActivity, movieDetailsActivity.appSettings.getConfig().getFacebookPlacement());
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialDismissListener(movieDetailsActivity, interstitialAd, z, media)).build());
        }
        // Runs after every branch, including when no network matched or the AdMob ad was missing.
        dialog.dismiss();
    }

    public /* synthetic */ RewardedAdClickListener(MovieDetailsActivity movieDetailsActivity, Media media, boolean z, Dialog dialog) {
        this.f$0 = movieDetailsActivity;
        this.f$1 = media;
        this.f$2 = z;
        this.f$3 = dialog;
    }
}
