package app.ui.handlers;

import com.dordalia.data.model.episode.LatestEpisodes;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class EpisodeAdDisplayListener implements AdDisplayListener {
	public final ViewerFragment.AdController host;
	public final LatestEpisodes episodes;

	public EpisodeAdDisplayListener(ViewerFragment.AdController host, LatestEpisodes episodes) {
		this.host = host;
		this.episodes = episodes;
	}

	@Override
	public void adDisplayed(Ad ad) {
		// Playback starts as soon as the ad is displayed, not when it is hidden. The next
		// interstitial is then loaded. Since adNotDisplayed is empty, an ad that never shows
		// starts nothing.
		this.host.playEpisodeAfterAd(this.episodes);
		this.host.controller.startAppInterstitial.loadAd();
	}

	@Override
	public void adClicked(Ad ad) {}
	@Override
	public void adHidden(Ad ad) {}
	@Override
	public void adNotDisplayed(Ad ad) {}
}
