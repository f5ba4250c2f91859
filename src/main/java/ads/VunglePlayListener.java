/*
 * After a Vungle ad ends, plays the held media through MediaAdapter.playMedia, then requests the
 * next ad for the configured placement with a callback that ignores the outcome. Only the
 * three-argument onAdEnd acts. The one-argument onAdEnd, errors and every other event do nothing,
 * so a play error never starts the media.
 */
package ads;

import com.dordalia.data.local.entity.Media;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VunglePlayListener implements PlayAdCallback {

    public final MediaAdapter.MediaViewHolder owner;
    public final Media item;

    public VunglePlayListener(MediaAdapter.MediaViewHolder owner, Media item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void creativeId(String s) {
        
    }

    @Override
    public void onAdStart(String s) {

    }

    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {
        // The media plays whatever the two end flags say.
        MediaAdapter.playMedia(owner.adapter, item);

        // This load is requested only after playMedia has been called.
        Vungle.loadAd(owner.adapter.settings.getSettings().getVunglePlacementId(), new LoadAdCallback() {
            @Override
            public void onAdLoad(String s) {
                
            }

            @Override
            public void onError(String s, VungleException e) {

            }
        });
    }

    @Override
    public void onAdEnd(String s) {

    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdLeftApplication(String s) {

    }

    @Override
    public void onError(String s, VungleException e) {

    }

    @Override
    public void onAdViewed(String s) {

    }

    @Override
    public void onAdRewarded(String s) {

    }
}
