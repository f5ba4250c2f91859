/*
 * Vungle load callback that ignores both outcomes. The constructor takes an AdEventDetails but
 * keeps nothing, so a load reported through it never affects playback.
 */
package app.playback;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

import app.playback.AdEvents.AdEventDetails;

public class VungleLoadCallback implements LoadAdCallback {
    public VungleLoadCallback(AdEventDetails owner) {
    }

    @Override
    public void onAdLoad(String id) {
    }

    @Override
    public void onError(String placementId, VungleException e) {
    }

}
