/*
 * Google Mobile Ads full-screen callback for the movie details rewarded ad. It keeps the
 * activity's rewardedAd field in step with whether an ad is ready to show.
 */
package app.ads.callbacks;

import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class DetailsFullScreenCallback extends FullScreenContentCallback {
    public final MovieDetailsActivity activity;

    public DetailsFullScreenCallback(MovieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A rewarded ad object is shown only once, so the spent one is dropped and a fresh one is
        // requested for the next use.
        activity.rewardedAd = null;
        activity.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // A failed show clears the reference, but no new load starts from here.
        activity.rewardedAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
