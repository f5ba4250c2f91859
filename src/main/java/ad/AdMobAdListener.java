package ad;

import com.dordalia.ui.streaming.StreamingetailsActivity;
import com.google.android.gms.ads.AdListener;

/**
 * AdMob native ad loader of the live stream details screen; the ad itself arrives through
 * forNativeAd, so a failed load leaves the screen without it.
 */
public class AdMobAdListener extends AdListener {
    public final StreamingetailsActivity activity;

    public AdMobAdListener(StreamingetailsActivity activity) {
        this.activity = activity;
    }
}
