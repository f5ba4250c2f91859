/*
 * Subclasses the Google Mobile Ads AdListener so a details screen can be passed as an ad callback;
 * neither construction nor a failed load triggers any action.
 */
package app.ui.listeners;

import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.jetbrains.annotations.NotNull;

public class AdLoadListener extends AdListener {
    public AdLoadListener(AnimeDetailsActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError error) {
    }
}
