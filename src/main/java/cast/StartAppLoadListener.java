package cast;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** StartApp rewarded video before a featured title: shown once it is received. */
public class StartAppLoadListener implements AdEventListener {
    public final CastAdapter.CastMediaHandler handler;

    public StartAppLoadListener(CastAdapter.CastMediaHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        handler.outer.startAppAd.showAd();
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
    }
}
