/*
 * Appnext load callback with four shared instances, one for each type 0 to 3. On adLoaded, each
 * type reads a different static ID field and returns, ignoring both the ad id and the creative
 * type.
 */
package app.ui.handlers;

import ads.AdDialogController;

import casting.CastScreen;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

import app.util.ImageLoader;

public final class AdLoadedListener implements OnAdLoaded {
    public static final AdLoadedListener INSTANCE = new AdLoadedListener(0);
    public static final AdLoadedListener INSTANCE2 = new AdLoadedListener(1);
    public static final AdLoadedListener INSTANCE3 = new AdLoadedListener(2);
    public static final AdLoadedListener INSTANCE4 = new AdLoadedListener(3);
    /**
     * The same object as INSTANCE2, not a separate instance.
     */
    public static final AdLoadedListener typeOne = INSTANCE2;
    public final int type;

    public AdLoadedListener(int i) {
        this.type = i;
    }

    @Override // com.appnext.core.callbacks.OnAdLoaded
    public final void adLoaded(String ad, AppnextAdCreativeType adCreativeType) {
        switch (this.type) {
            case 0:
                int i = SettingsDialogAdapter.SettingsDialogHolderTwo.ID;
                return;
            case 1:
                int i2 = AdDialogController.AdCompletionHandler.ID;
                return;
            case 2:
                int i3 = CastScreen.CastMediaHandler.ID;
                return;
            // Reached by INSTANCE4 and by any type outside 0 to 2.
            default:
                int i4 = ImageLoader.ID;
                return;
        }
    }
}
