package app.ui.handlers;

import com.appnext.core.callbacks.OnAdClicked;
import ads.AdCompletionHost;
import app.util.ImageLoader;

/**
 * Ad click callback whose only effect is to initialize one class, chosen by type. The four shared
 * instances cover types 0 to 3.
 */
public final class AdClickHandler implements OnAdClicked {
	public final int type;
	public static final AdClickHandler EPISODE=new AdClickHandler(0);
	public static final AdClickHandler COMPLETION=new AdClickHandler(1);
	public static final AdClickHandler CAST=new AdClickHandler(2);
	public static final AdClickHandler IMAGE=new AdClickHandler(3);
	public static final AdClickHandler second=COMPLETION;
	/** The featured card's instance, under the name the rewarded-ad choice uses. */
	public static final AdClickHandler INSTANCE=CAST;
	public AdClickHandler(int type){
		this.type=type;
	}
	@Override
	public void adClicked() {
		// Each case only reads a static field, which initializes the owning class.
		switch(type){
			case 0:{int marker=ApplovinAdListener.EpisodeActionHandler.initMarker;}break;
			case 1:{int marker=AdCompletionHost.AdCompletionHandler.initMarker;}break;
			case 2:{int marker=MediaScreen.CastMediaHandler.initMarker;}break;
			// Type 3 and any other value land here.
			default:{int marker=ImageLoader.initMarker;}break;
		}
	}
}
