package ads;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

/**
 * The holder argument is not stored, and both load outcomes have no effect.
 */
public class EpisodeNoOpVungleLoadCallback implements LoadAdCallback {
    public EpisodeNoOpVungleLoadCallback(EpisodeListAdapter.EpisodeViewHolder holder) {

    }

    @Override
    public void onAdLoad(String s) {
        //Ad has been loaded
    }

    @Override
    public void onError(String s, VungleException e) {
        //Ad has failed to load
    }
}
