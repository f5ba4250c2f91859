/*
 * Receives Vungle load results for a MediaAdapter2 row but acts on none of them, and it keeps no
 * reference to the holder it is given.
 */
package ads;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class InterstitialVungleLoadListener implements LoadAdCallback {
    public InterstitialVungleLoadListener(MediaAdapter2.MediaViewHolder owner) {

    }

    @Override
    public void onAdLoad(String s) {

    }

    @Override
    public void onError(String s, VungleException e) {

    }
}
