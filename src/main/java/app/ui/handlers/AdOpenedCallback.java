/*
 * Supplies open callbacks for the ad SDK, as four shared instances told apart by index. For
 * indexes 0 to 2, adOpened reads one host class's static ID into a local and returns. Only the
 * default branch has an effect, which is to reset ImageLoader.adOpenedCount.
 */
package app.ui.handlers;

import ads.AdDialogController;
import app.cast.AppNextCloseCallback;
import app.util.ImageLoader;
import com.appnext.core.callbacks.OnAdOpened;

public final class AdOpenedCallback implements OnAdOpened {
    public final  int index;

    @Override // com.appnext.core.callbacks.OnAdOpened
    public final void adOpened() {
        switch (index) {
            case 0:
                {
                    int id = DialogHolderRefactor.SettingsDialogHolderTwo.ID;
                    return;
                }
            case 1:
                {
                    int id = AdDialogController.AdCompletionHandler.ID;
                    return;
                }
            case 2:
                {
                    int id = AppNextCloseCallback.CastMediaHandler.ID;
                    return;
                }
            default:
                // Index 3 (OPENED_FOURTH) and any other value outside 0 to 2 land here, so an ad
                // opened through that instance sets the shared counter back to zero.
                ImageLoader.adOpenedCount = 0;
                return;
        }
    }

    public static final AdOpenedCallback OPENED_FIRST= new AdOpenedCallback(0);
    public static final AdOpenedCallback OPENED_SECOND = new AdOpenedCallback(1);
    public static final AdOpenedCallback OPENED_THIRD = new AdOpenedCallback(2);
    /** The featured card's instance, under the name the rewarded-ad choice uses. */
    public static final AdOpenedCallback INSTANCE = OPENED_THIRD;
    public static final AdOpenedCallback OPENED_FOURTH = new AdOpenedCallback(3);

    public AdOpenedCallback(int index) {
        this.index = index;
    }
}
