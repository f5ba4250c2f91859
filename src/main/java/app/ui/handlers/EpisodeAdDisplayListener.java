package app.ui.handlers;

import android.widget.Toast;

import com.dordalia.R;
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
		// interstitial is then loaded. An ad that never shows starts nothing: adNotDisplayed
		// tells the user the ad is not ready.
		this.host.playEpisodeAfterAd(this.episodes);
		this.host.controller.startAppInterstitial.loadAd();
	}

	@Override
	public void adClicked(Ad ad) {}
	@Override
	public void adHidden(Ad ad) {}
	@Override
	public void adNotDisplayed(Ad ad) {
		Toast.makeText(this.host.outer.context, R.string.rewards_ads_not_ready, Toast.LENGTH_SHORT).show();
	}
}
