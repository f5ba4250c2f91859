/*
 * Load listener for the StartApp SDK ad held in adEvents.startAppAd. A received ad is shown at
 * once, and a failed load shows a short toast instead.
 */
package app.playback;

import android.widget.Toast;

import com.dordalia.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAdListener implements AdEventListener {
    public final AdEvents.AdEventDetails owner;

    public StartAppAdListener(AdEvents.AdEventDetails owner) {
        this.owner = owner;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // 0 is Toast.LENGTH_SHORT; the message comes from the cant_show string resource.
        Toast.makeText(this.owner.adEvents.context, R.string.cant_show, 0).show();
    }

    @Override
    public void onReceiveAd(Ad ad) {
        this.owner.adEvents.startAppAd.showAd();
    }
}
