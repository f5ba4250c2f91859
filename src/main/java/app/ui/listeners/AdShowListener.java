/*
 * Shows the owner handler's StartApp ad as soon as an ad is received; if loading fails, the
 * handler's context goes to AdErrorHandler.onAdFailed instead, and no ad is shown.
 */
package app.ui.listeners;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import utils.AdErrorHandler;

public class AdShowListener implements AdEventListener {
    public final ItemActionHandler.ItemActionOwner owner;

    public AdShowListener(ItemActionHandler.ItemActionOwner owner) {
        this.owner=owner;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        owner.handler.startAppAd.showAd();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        AdErrorHandler.onAdFailed(owner.handler.context);
    }
}
