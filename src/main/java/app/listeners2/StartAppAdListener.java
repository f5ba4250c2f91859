package app.listeners2;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import util.MessageHelper;

public class StartAppAdListener implements AdEventListener {

    public final SerieDetailsPresenter.AdController owner;

    public StartAppAdListener(SerieDetailsPresenter.AdController owner) {
        this.owner = owner;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        MessageHelper.handleAdFailure(owner.presenter.context);
    }

    /**
     * The ad shows as soon as it arrives. A failed load only reports through
     * MessageHelper.
     */
    @Override
    public void onReceiveAd(Ad ad) {
        owner.presenter.startAppAd.showAd();
    }
}
