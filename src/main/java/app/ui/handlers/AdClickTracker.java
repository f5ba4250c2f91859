package app.ui.handlers;

import com.appnext.core.callbacks.OnAdClicked;
import app.playback.AdEvents;
import app.listeners2.DownloadController;

/**
 * Ad click callback whose only effect is to initialize one class, chosen by type. The four shared
 * instances cover types 0 to 3.
 */
public final class AdClickTracker implements OnAdClicked {
	public final int type;
	public static final AdClickTracker FEATURED=new AdClickTracker(0);
	public static final AdClickTracker VIEWER=new AdClickTracker(1);
	public static final AdClickTracker DOWNLOAD=new AdClickTracker(2);
	public static final AdClickTracker EVENTS=new AdClickTracker(3);
	/** The shared tracker of the history rewarded video (AdEventDetails). */
	public static final AdClickTracker INSTANCE=EVENTS;
	/** The latest-episodes row's instance under the name the reward gate uses. */
	public static final AdClickTracker second=VIEWER;
	public AdClickTracker(int type){
		this.type=type;
	}
	@Override
	public void adClicked() {
		// Each case only reads a static field, which initializes the owning class.
		switch(type){
			case 0:{int marker=DetailScreen.FeaturedHolder.initMarker;}break;
			case 1:{int marker=ViewerFragment.AdController.initMarker;}break;
			case 2:{int marker=DownloadController.InterstitialAdTask.initMarker;}break;
			// Type 3 and any other value land here.
			default:{int marker=AdEvents.AdEventDetails.initMarker;}break;
		}
	}
}
