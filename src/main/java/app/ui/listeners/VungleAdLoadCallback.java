/*
 * Ad load callback for the anime details screen: the constructor ignores its activity and both
 * handlers are empty, so load results and errors have no effect.
 */
package app.ui.listeners;

import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleAdLoadCallback implements LoadAdCallback {
    public VungleAdLoadCallback(AnimeDetailsActivity animeDetailsActivity) {
    }

    @Override
    public void onAdLoad(String str) {
    }

    @Override
    public void onError(String str, VungleException vungleException) {
    }
}
