/*
 * Vungle load callback that ignores both successful loads and load errors. Its constructor keeps
 * no reference to the view holder.
 */
package ads;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class MediaNoOpVungleLoadCallback implements LoadAdCallback {

    public MediaNoOpVungleLoadCallback(MediaAdapter.MediaViewHolder adapter) {
    }

    @Override
    public void onAdLoad(String id) {

    }

    @Override
    public void onError(String id, VungleException exception) {

    }
}
