/*
 * Handles a choice in the player or quality dialogs: the fields hold a host, a list or response, a
 * payload, an index and the dialog. onClick casts them by type to open an episode or media, hand
 * the URL to an external player, or dispatch to the history details. Types 0 to 6 each expect a
 * specific host class, and any other value takes the AdEventDetails.DialogAdapterC branch. Except
 * where the external player cannot start, each branch hides the dialog afterwards.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.seriedetails.EpisodeDetailsHost;

import app.playback.AdEvents;
import app.util.ImageLoader;
import links.MediaLink;
import quality.QualityOption;
import responses.CommentsResponse;

import java.util.ArrayList;

public final class PlayerActionClickListener implements View.OnClickListener {
	public final Object source;
	public final Object items;
	public final Object data;
	public final int position;
	public final Dialog dialog;
	/**
	 * Picks the onClick branch; the stored objects must match the casts of that branch or the
	 * click throws ClassCastException.
	 */
	public final int type;
	public PlayerActionClickListener(Object source, Object items, Media data, int position, Dialog dialog, int type) {
		this.type=type;
		this.source=source;
		this.items=items;
		this.data
			=data;
		this.position=position;
		this.dialog=dialog;
	}
	/**
	 * Fixes type 5 and takes the Media before the quality list, for the download item holder of
	 * the media screen.
	 */
	public PlayerActionClickListener(MediaScreen.CastMediaHandler.DownloadItemHolder source,Media video,ArrayList<QualityOption> items,int position,Dialog dialog) {
		this.type=5;
		this.source=source;
		this.items=items;
		this.data
			=video;
		this.position=position;
		this.dialog=dialog;
	}
	/** The episode-details sheet passes the history entry as data, then the position. */
	public PlayerActionClickListener(Object source, Object items, History data, int position, Dialog dialog, int type) {
		// Forwarding only reorders the arguments, so the History ends up in data exactly as with
		// the position-first constructor.
		this(source, items, position, data, dialog, type);
	}
	public PlayerActionClickListener(Object source, Object items, int position, Object data, Dialog dialog, int type) {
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

					// Case 0 uses openLatestEpisode with the outer session, while case 2 uses
					// launchLatestEpisode with the settings.
					ImageLoader.openLatestEpisode(host.holder.outer.host,items.get(position).url,latest,host.holder.outer.session);
					dialog.hide();
				}break;
			case 1:{
					QualitySelectionListener host=(QualitySelectionListener)source;
					CommentsResponse response=(CommentsResponse)items;
					int position=this.position;
					LatestEpisodes latest=(LatestEpisodes)data;
					Dialog dialog=this.dialog;
					// The URL is the stream link at position on the response's first episode, so
					// that episode must exist and have enough links.
					ImageLoader.openLatestEpisode(host.holder.outer.host, response.getEpisodes().get(0).getStreamLinks().get(position).getUrl(), latest, host.holder.outer.session);
					dialog.hide();
				}	break;
			case 2:{
					QualityResultListener host=(QualityResultListener)source;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					int position=this.position;
					LatestEpisodes latest=(LatestEpisodes)data;
					Dialog dialog=this.dialog;

					ImageLoader.launchLatestEpisode(host.holder.outer.enclosing,items.get(position).url,latest,host.holder.outer.settings);
					dialog.hide();
				}	break;
			case 3:{
					DetailScreen.FeaturedHolder.ItemHolder host=(DetailScreen.FeaturedHolder.ItemHolder)source;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					Media media=(Media)data;
					int position=this.position;
					Dialog dialog=this.dialog;
					
					MediaLink link=media.getLinks().get(position);
					ImageLoader.openMedia(host.enclosing.outer.context,items.get(0).url,media,host.enclosing.outer.settingsProvider);
					dialog.hide();
				}break;

			case 4:{
					MediaOwner host=(MediaOwner)source;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					int position=this.position;
					Media media=(Media)data;
					Dialog dialog=this.dialog;
					// Uses the first episode of the media's first source group, so both lists must
					// be non-empty.
					ImageLoader.launchEpisode(host.holder.outer.context,items.get(position).url,media.getSourceGroups().get(0).getEpisodes().get(0),host.holder.outer.settingsProvider);
					dialog.hide();
				}break;
			case 5:{
					MediaScreen.CastMediaHandler.DownloadItemHolder host=(MediaScreen.CastMediaHandler.DownloadItemHolder)source;
					Media media=(Media)data;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					int position=this.position;
					
					Dialog dialog=this.dialog;
					
					// The URL passed is items.get(0); position only selects the media link whose
					// extra goes to handle.
					MediaScreen.CastMediaHandler.handle(host.enclosing,media, items.get(0).url,media.getLinks().get(position).getExtra());
					dialog.hide();
				}break;
			case 6:{
					EpisodeDetailsHost host=(EpisodeDetailsHost)source;
					ArrayList<QualityOption> items=(ArrayList<QualityOption>)this.items;
					int position=this.position;
					History history=(History)data;
					
					Dialog dialog=this.dialog;
					
					// Builds a view intent for the chosen URL with a video MIME type, bound to one
					// player package, carrying the history title, poster and a header bundle.
					Intent videoAppIntent=new Intent(Intent.ACTION_VIEW);
					videoAppIntent.setDataAndType(Uri.parse(items.get(position).url),"video/*");
					videoAppIntent.setPackage("org.videolan.vlc");
					videoAppIntent.putExtra("title",history.getTitle());
					videoAppIntent.putExtra("poster",history.getPosterPath());
					Bundle bundle=new Bundle();
					// The user agent comes from the current settings at click time, not from the
					// link.
					bundle.putString("User-Agent",host.holder.outer.settingsProvider.getSettings().getUserAgent());
					videoAppIntent.putExtra("android.media.intent.extra.HTTP_HEADERS",bundle);
					// The same bundle is stored under two keys so a player reading either key
					// receives the user agent header.
					videoAppIntent.putExtra("headers",bundle);
					videoAppIntent.putExtra("secure_uri",true);
					try{
						// The dialog is hidden only if the player starts; when its package is
						// missing, the store page for it is tried instead and the dialog stays
						// open.
						host.holder.outer.startActivity(videoAppIntent);
						dialog.hide();
					}
					catch(ActivityNotFoundException e){
						Intent alertIntent=new Intent(Intent.ACTION_VIEW);
						alertIntent.setData(Uri.parse("market://details?id=org.videolan.vlc"));
						try{
							host.holder.outer.startActivity(alertIntent);
						}
						catch(ActivityNotFoundException ignored){
							// no store app either: nothing opens
						}
					}
				}break;

			default:{
					AdEvents.AdEventDetails.DialogAdapterC host=(AdEvents.AdEventDetails.DialogAdapterC)source;
					CommentsResponse response=(CommentsResponse)items;
					History history=(History)data;
					int position=this.position;
					Dialog dialog=this.dialog;
					
					
					// Same URL lookup as case 1, but the result goes to dispatchAlt with the
					// enclosing object, response, history entry and position.
					AdEvents.AdEventDetails.dispatchAlt(host.enclosing,response,history,position,response.getEpisodes().get(0).getStreamLinks().get(position).getUrl());
					dialog.hide();
				}
		}
	}
}
