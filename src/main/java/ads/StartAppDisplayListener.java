package ads;

import com.dordalia.data.local.entity.Media;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/** The StartApp interstitial before a series row plays: the media plays once the ad is displayed. */
public class StartAppDisplayListener implements AdDisplayListener {
    public final EpisodeAdapter adapter;
    public final Media media;

    public StartAppDisplayListener(EpisodeAdapter adapter, Media media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
        adapter.playMedia(media);
    }

    @Override
    public void adHidden(Ad ad) {
    }

    @Override
    public void adNotDisplayed(Ad ad) {
    }
}
