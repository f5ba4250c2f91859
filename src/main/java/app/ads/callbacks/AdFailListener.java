/*
 * Hides the movie details screen's banner container when a Google Mobile Ads banner fails to load.
 * Every other ad event keeps the AdListener defaults.
 */
package app.ads.callbacks;

import android.view.View;

import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.jetbrains.annotations.NotNull;

public class AdFailListener extends AdListener {
    public final MovieDetailsActivity activity;

    public AdFailListener(MovieDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError adError) {
        // Setting GONE rather than INVISIBLE frees the container's space in the layout.
        activity.binding.bannerContainer.setVisibility(View.GONE);
    }
}
