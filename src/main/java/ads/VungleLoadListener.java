/*
 * Vungle load callback for an episode row. It keeps nothing from its owner and ignores both load
 * success and load errors.
 */
package ads;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleLoadListener implements LoadAdCallback {

    public VungleLoadListener(EpisodeListAdapter.EpisodeViewHolder owner) {
    }

    @Override
    public void onAdLoad(String id) {

    }

    @Override
    public void onError(String id, VungleException e) {

    }
}
