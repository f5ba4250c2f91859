/*
 * Copies IMA ad events into the player controller's ad flags. A LOADED event marks an ad as
 * playing and records whether it can be skipped. ALL_ADS_COMPLETED clears both flags, but only
 * while the activity's adsEnabled is set. Every other event type is ignored.
 */
package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.Objects;

import player.controls.PlayerController;

public final class AdEventHandler implements AdEvent.AdEventListener {
    public final EasyPlexPlayerActivity activity;

    public AdEventHandler(EasyPlexPlayerActivity easyPlexPlayerActivity) {
        this.activity = easyPlexPlayerActivity;
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        EasyPlexPlayerActivity easyPlexPlayerActivity = this.activity;
        int i = EasyPlexPlayerActivity.defaultState;
        // Throws NullPointerException before any binding access if the handler was built with a
        // null activity.
        Objects.requireNonNull(easyPlexPlayerActivity);
        switch (adEvent.getType()) {
            case LOADED:
                boolean isSkippable = adEvent.getAd().isSkippable();
                PlayerController p = (PlayerController) easyPlexPlayerActivity.binding.playerView.getPlayerController();
                p.adPlaying.set(true);
                p.adSkippable.set(isSkippable);
                return;
            case ALL_ADS_COMPLETED:
                // The controller is cast from the player view, so the view must hold a
                // PlayerController for either branch to work.
                if (easyPlexPlayerActivity.adsEnabled) {
                    PlayerController p2 = (PlayerController) easyPlexPlayerActivity.binding.playerView.getPlayerController();
                    p2.adPlaying.set(false);
                    p2.adSkippable.set(false);
                    return;
                }
                // With adsEnabled off, the flags set on LOADED are left as they were.
                return;
            default:
                return;
        }
    }
}
