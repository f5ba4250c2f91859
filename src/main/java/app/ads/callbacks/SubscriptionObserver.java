package app.ads.callbacks;

import android.widget.Toast;

import com.dordalia.R;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import databinding.MovieDetailBinding;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * StartApp rewarded video on the movie details screen: shows the ad as soon as it loads; its video
 * listener then decides what follows.
 */
public class SubscriptionObserver implements AdEventListener {
    public final MovieDetailsActivity activity;
    /** The screen's views as they were when the ad was asked for; the file manager's listener clicks its action button. */
    public final MovieDetailBinding binding;

    public SubscriptionObserver(MovieDetailsActivity activity) {
        this.activity = activity;
        this.binding = activity.binding;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        activity.startAppAd.showAd();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        Toast.makeText(activity, R.string.cant_show, Toast.LENGTH_SHORT).show();
    }
}
