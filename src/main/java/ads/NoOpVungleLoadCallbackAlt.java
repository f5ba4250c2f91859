/*
 * Vungle load callback that does nothing on load or on error; the media row holder passed in is
 * not stored.
 */
package ads;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class NoOpVungleLoadCallbackAlt implements LoadAdCallback {

    public NoOpVungleLoadCallbackAlt(MediaAdapter2.MediaViewHolder holder) {
    }

    @Override
    public void onAdLoad(String id) {
    }

    @Override
    public void onError(String id, VungleException exception) {
    }
}
