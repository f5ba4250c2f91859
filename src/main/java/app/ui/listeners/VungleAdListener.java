/*
 * A Vungle play callback whose methods are all empty. Registering it means ad start, end, reward,
 * click, errors and creative id produce no action.
 */
package app.ui.listeners;

import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

public class VungleAdListener implements PlayAdCallback {
    /**
     * The activity argument is not stored, so this callback holds no reference to it.
     */
    public VungleAdListener(AnimeDetailsActivity animeDetailsActivity) {
    }

    @Override
    public void onAdStart(String s) {

    }

    /**
     * Neither onAdEnd overload reacts, so the end of an ad triggers nothing through this callback.
     */
    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {

    }

    @Override
    public void onAdEnd(String s) {

    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdRewarded(String s) {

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
    public void creativeId(String s) {

    }
}
