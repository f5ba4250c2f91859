/*
 * Runs deferred work when an Appnext ad closes: each instance stores a host, two payloads and a
 * position, and onAdClosed casts them back by type. Type 0 routes a latest-episodes entry to the
 * episode action host; type 1 hands an episode and context to the completion host's complete.
 */
package app.ui.handlers;

import episodes.Episode;
import android.content.Context;

import com.appnext.core.callbacks.OnAdClosed;
import com.dordalia.data.model.episode.LatestEpisodes;

import ads.AdCompletionHost;

public final class AdClosedListener implements OnAdClosed {
	public final Object holder;
	public final Object id;
	public final Object target;
	public final int position;
	/**
	 * The first constructor sets 0 and the second sets 1; onAdClosed relies on this to cast the
	 * untyped fields.
	 */
	public final int type;
	public AdClosedListener(ApplovinAdListener.EpisodeActionHandler host, String id, LatestEpisodes latest, int position) {
		type=0;
		this.holder=host;
		this.id=id;
		this.target=latest;
		this.position=position;
	}
	public AdClosedListener(AdCompletionHost.AdCompletionHandler host, Episode e, int position, Context context) {
		type=1;
		this.holder=host;
		this.id=e;
		this.position=position;
		this.target=context;
	}
	@Override
	public void onAdClosed() {
		switch(this.type){
			case 0:{
					ApplovinAdListener.EpisodeActionHandler host=(ApplovinAdListener.EpisodeActionHandler)holder;
					String id=(String)this.id;
					LatestEpisodes latest=(LatestEpisodes)target;
					int position=this.position;
					// Only the exact id "serie" takes the series path with the position; any other
					// id goes to onMovieEpisode, and a null id throws.
					if (id.equals("serie")){
						host.onSerieEpisode(latest, position);
					}
					else{
						host.onMovieEpisode(latest);
					}
				}break;
			default:
				AdCompletionHost.AdCompletionHandler host=(AdCompletionHost.AdCompletionHandler)holder;
				Episode e=(Episode)id;
				int position=this.position;
				Context context=(Context)target;
				int marker=AdCompletionHost.AdCompletionHandler.initMarker;
				host.complete(e, position, context);
		}
	}
}
