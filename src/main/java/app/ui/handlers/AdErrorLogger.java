/*
 * Appnext error callback with three shared instances, one for each type 0, 1 and 2. On adError,
 * each type reads a different static ID field and returns; the error string is neither shown nor
 * stored.
 */
package app.ui.handlers;

import ads.AdDialogController;

import com.appnext.core.callbacks.OnAdError;

import app.util.ImageLoader;

public final class AdErrorLogger implements OnAdError {
    public static final AdErrorLogger INSTANCE = new AdErrorLogger(0);
    public static final AdErrorLogger INSTANCE2 = new AdErrorLogger(1);
    public static final AdErrorLogger INSTANCE3 = new AdErrorLogger(2);
    /**
     * The same object as INSTANCE2, not a separate instance.
     */
    public static final AdErrorLogger typeOne = INSTANCE2;
    public final int type;

    public AdErrorLogger(int i) {
        this.type = i;
    }

    @Override // com.appnext.core.callbacks.OnAdError
    public final void adError(String error) {
        switch (this.type) {
            case 0:
                int i = SettingsDialogAdapter.SettingsDialogHolderTwo.ID;
                return;
            case 1:
                int i2 = AdDialogController.AdCompletionHandler.ID;
                return;
            default:
                int i3 = ImageLoader.ID;
                return;
        }
    }
}
