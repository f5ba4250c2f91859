/*
 * A Vungle load callback whose constructor discards the activity and whose success and error
 * methods do nothing, so every load result is dropped.
 */
package app.player.callbacks;

import com.dordalia.ui.player.activities.EasyPlexPlayerActivity;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

public class NoOpAdLoadCallback implements LoadAdCallback {
    public NoOpAdLoadCallback(EasyPlexPlayerActivity ignoredActivity) {
    }

    @Override
    public void onAdLoad(String id) {
    }

    @Override
    public void onError(String id, VungleException e) {
    }
}
