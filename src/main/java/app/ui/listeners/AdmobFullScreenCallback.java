/*
 * Handles the full-screen events of an interstitial shown on the holder's owner screen. On
 * dismissal it clears the owner's ad reference and loads the next ad. On a show failure it only
 * clears the reference, so no replacement is loaded.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdmobFullScreenCallback extends FullScreenContentCallback {

    public final ChatScreen.DetailsAdapterHolder holder;

    public AdmobFullScreenCallback(ChatScreen.DetailsAdapterHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        holder.owner.interstitialAd = null;
        holder.owner.loadNextAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        holder.owner.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
