/*
 * Vungle load callback that does nothing on success or failure, and does not keep the holder
 * passed to it.
 */
package ads;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleEmptyLoadCallback implements LoadAdCallback {
    public VungleEmptyLoadCallback(EpisodeAdapter.MediaViewHolder holder) {

    }

    @Override
    public void onAdLoad(String s) {

    }

    @Override
    public void onError(String s, VungleException e) {

    }
}
