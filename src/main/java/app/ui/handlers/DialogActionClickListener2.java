/*
 * Handles a click on an option row of a quality or source dialog: each instance holds a host, a
 * list or response, a payload, an index and the dialog. onClick casts them according to type to
 * launch, download or dispatch the chosen URL, then hides the dialog. Types 0 to 10 each expect
 * their own host class, and any other value falls to the SourceSelectionCallback branch. The three
 * constructors differ only in argument order and fill the same fields.
 */
package app.ui.handlers;

import episodes.Episode;
import android.app.Dialog;
import android.view.View;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.EpisodeDetailsHost;
import app.playback.AdEvents;
import app.playback.QualityListCallback;
import app.playback.SourceSelectionCallback;
import app.util.ImageLoader;
import quality.QualityOption;
import links.MediaLink;
import responses.CommentsResponse;

import java.util.ArrayList;

public final class DialogActionClickListener2 implements View.OnClickListener {
	public final Object source;
	public final Object items;
	public final Object data;
	public final int position;
	public final Dialog dialog;
	/**
	 * Selects the onClick branch; source, items and data must have the types that branch casts to,
	 * or the click throws ClassCastException.
	 */
	public final int type;
	public DialogActionClickListener2(Object source, Object items, Media data, int position, Dialog dialog, int type) {
		this.type=type;
		this.source=source;
		this.items=items;
		this.data
			=data;
		this.position=position;
		this.dialog=dialog;
	}
	/**
	 * This overload swaps the payloads: the ArrayList argument is stored as items and the second
	 * argument as data, so a call of (host, media, list, ...) yields the list in items and the
	 * media in data, as the branches expect.
	 */
	public DialogActionClickListener2(Object source, Object items, ArrayList data, int position, Dialog dialog, int type) {
		this.type=type;
		this.source=source;
		this.items=data;
		this.data
			=items;
		this.position=position;
		this.dialog=dialog;
	}
	/**
	 * Position comes before data here, and data accepts any payload, such as a CommentsResponse or
	 * a LatestEpisodes.
	 */
	public DialogActionClickListener2(Object source, Object items, int position, Object data, Dialog dialog, int type) {
		this.type=type;
		this.source=source;
		this.items=items;
		this.position=position;
		this.data=data;
		this.dialog=dialog;
	}
	@Override
	public void onClick(View v) {
		switch (this.type) {
			case 0:{
					EpisodeHandler host=(EpisodeHandler)source;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					int position=this.position;
					LatestEpisodes latest=(LatestEpisodes)data;
					Dialog dialog=this.dialog;

					// Launches the URL of the quality at the clicked position for the latest
					// episode, using the outer host and its session.
					ImageLoader.launchLatestEpisode(host.holder.outer.host,items.get(position).url,latest,host.holder.outer.session);
					dialog.hide();
				}break;
			case 1:{
					QualitySelectionListener host=(QualitySelectionListener)source;
					CommentsResponse response=(CommentsResponse)items;
					int position=this.position;
					LatestEpisodes latest=(LatestEpisodes)data;
					Dialog dialog=this.dialog;
					// The URL is the stream link at position on the response's first episode, so
					// the response needs at least one episode and enough links.
					ImageLoader.launchLatestEpisode(host.holder.outer.host, response.getEpisodes().get(0).getStreamLinks().get(position).getUrl(), latest, host.holder.outer.session);
					dialog.hide();
				}	break;
			case 2:{
					LatestQualityCallback host=(LatestQualityCallback)source;
					LatestEpisodes latest=(LatestEpisodes)data;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					int position=this.position;
					Dialog dialog=this.dialog;
					// The URL is not launched here but handed to the callback's listener together
					// with the entry and a 0.
					host.listener.select(latest,items.get(position).url,0);
					dialog.hide();
				}	break;
			case 3:{
					DetailScreen.FeaturedHolder.ItemHolder host=(DetailScreen.FeaturedHolder.ItemHolder)source;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					Media media=(Media)data;
					int position=this.position;
					Dialog dialog=this.dialog;
					
					MediaLink link=media.getLinks().get(position);
					ImageLoader.launchMedia(host.enclosing.outer.context,items.get(0).url,media,host.enclosing.outer.settingsProvider);
					dialog.hide();
				}break;

			case 4:{
					MediaOwner host=(MediaOwner)source;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					int position=this.position;
					Media media=(Media)data;
					Dialog dialog=this.dialog;

					// Plays on the first episode of the media's first source group, so both lists
					// must be non-empty.
					ImageLoader.startMxPlayer(host.holder.outer.context,items.get(position).url,media.getSourceGroups().get(0).getEpisodes().get(0),host.holder.outer.settingsProvider);
					dialog.hide();
				}break;
			case 5:{
					DetailScreen.FeaturedHolder.MediaHolder host=(DetailScreen.FeaturedHolder.MediaHolder)source;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					int position=this.position;
					Media media=(Media)data;
					Dialog dialog=this.dialog;
					ImageLoader.launchEpisode(host.enclosing.outer.context,items.get(position).url,media.getSourceGroups().get(0).getEpisodes().get(0),host.enclosing.outer.settingsProvider);
					dialog.hide();
				}break;
			case 6:{
					DownloadActionHandler host=(DownloadActionHandler)source;
					Media media=(Media)data;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;

					int position=this.position;
					Dialog dialog=this.dialog;
					// Case 6 downloads rather than plays, passing the backdrop path along with the
					// chosen quality's URL.
					host.holder.startDownload(media,items.get(position).url,media.getBackdropPath());
					dialog.hide();
					}break;
			case 7:{
					MediaScreen.CastMediaHandler.DownloadItemHolder host=(MediaScreen.CastMediaHandler.DownloadItemHolder)source;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					Media media=(Media)data;
					int position=this.position;
					Dialog dialog=this.dialog;
					
					MediaLink link=media.getLinks().get(position);
					ImageLoader.openMedia(host.enclosing.outer.context,items.get(0).url,media,host.enclosing.outer.settings);
					dialog.hide();
				}break;
			case 8:{
					EpisodeDetailsHost host=(EpisodeDetailsHost)source;
					CommentsResponse link=(CommentsResponse)data;

					ArrayList<QualityOption> list=(ArrayList<QualityOption>)items;
					int position=this.position;

					Dialog dialog=this.dialog;

					// This launches the first episode in the response. With no episodes nothing
					// launches and the dialog is not hidden.
					for(Episode e:link.getEpisodes()){
						ImageLoader.launchEpisode(host.holder.outer,list.get(position).url,e,host.holder.outer.settingsProvider);
						dialog.hide();
						break;
					}
					
				}break;
			case 9:{
					AdEvents.AdEventDetails.DialogAdapterB host=(AdEvents.AdEventDetails.DialogAdapterB)source;
					CommentsResponse response=(CommentsResponse)items;
					History history=(History)data;
					int position=this.position;
					Dialog dialog=this.dialog;
					// As in case 1, the URL is the stream link at position on the first episode;
					// dispatch also receives the enclosing object, the response, the history entry
					// and the position.
					AdEvents.AdEventDetails.dispatch(host.enclosing,response,history,position,response.getEpisodes().get(0).getStreamLinks().get(position).getUrl());
					dialog.hide();
				}break;
			case 10:{
					QualityListCallback host=(QualityListCallback)source;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					int position=this.position;
					CommentsResponse response=(CommentsResponse)data;
					Dialog dialog=this.dialog;
					// Cases 10 and default differ only in the host type and its path to the outer
					// screen; both launch the response's first episode with the chosen quality
					// URL.
					ImageLoader.launchEpisode(host.parentHolder.enclosing.outer.host,items.get(position).url,response.getEpisodes().get(0),host.parentHolder.enclosing.outer.settingsProvider);
					dialog.hide();
				}break;
			default:{
					SourceSelectionCallback host=(SourceSelectionCallback)source;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					int position=this.position;
					CommentsResponse response=(CommentsResponse)data;
					Dialog dialog=this.dialog;

					ImageLoader.launchEpisode(host.parent.enclosing.outer.host,items.get(position).url,response.getEpisodes().get(0),host.parent.enclosing.outer.settingsProvider);
					dialog.hide();
				}
		}
	}
}
