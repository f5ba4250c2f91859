/*
 * Ad listener for the series screen that keeps no state; it ignores the activity argument and does
 * nothing when a load fails.
 */
package app.listeners2;

import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.jetbrains.annotations.NotNull;

public class SerieAdListener extends AdListener {

    public SerieAdListener(SerieDetailsActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
    }
}
