/*
 * An AdMob AdListener whose constructor ignores the fragment and whose load-failure callback is
 * empty, so ad load failures are silently dropped.
 */
package app.home;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.jetbrains.annotations.NotNull;

public class AdFailureListener extends AdListener {
    public AdFailureListener(HomeFragment homeFragment) {

    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {

    }
}
