/*
 * Click handler for one player choice in a stream dialog. On tap it builds a playback request from
 * its stored stream fields, plus the link and DRM data of the selected stream link, and stores it
 * on the detail screen. It then opens the in-app player with that request and the media, and hides
 * the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import episodes.Episode;
import episodes.StreamLink;
import playback.PlaybackRequest;
import sources.MediaSourceGroup;

public final class MediaPlayClickListener implements View.OnClickListener {
	public final DetailScreen.FeaturedHolder host;
	public final Media media;
	public final String title;
	public final String url;
	/**
	 * Index into the stream links of the first episode of the first source group; it must be in
	 * range when the click arrives.
	 */
	public final int index;
	public final Integer season;
	public final String language;
	public final String subtitle;
	public final String referer;
	public final String extra1;
	public final String extra2;
	public final String format;
	public final String quality;
	public final int isLive;
	public final String note1;
	public final Dialog dialog;
	public final float position;
	public final Integer episodeNumber;
	public final Integer seasonNumber;

	@Override
	public void onClick(final View view) {

		// The selected stream link is read again for each field, so its link, DRM UUID, license
		// URI and DRM flag all come from the same entry at index. Example: index 0 uses the first
		// link of episode 0 in group 0.
		this.host.screen.mediaKey = PlaybackRequest.create(
									media.getId(),
									null,
									this.title,
									"1",
									this.url,
									((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(index)).getLink(),
									this.format,
									null,
									this.season,
									this.language,
									this.quality,
									this.subtitle,
									this.referer,
									this.extra1,
									null,
									this.extra2,
									media.getBackdropPath(),
									this.isLive,
									null,
									media.getPosterPath(),
									this.note1,
									this.episodeNumber,
									this.seasonNumber,
									this.host.screen.position,
									media.getTitle(),
									this.position,
									((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(index)).getDrmUuid(),
									((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(index)).getDrmLicenseUri(),
									((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(index)).getDrm()
									);

		Intent intent = new Intent(this.host.screen.context, (Class<?>) EasyPlexMainPlayer.class);
		// The key is written to the screen first, so the intent and the screen hold the same
		// request.
		intent.putExtra("easyplex_media_key", this.host.screen.mediaKey);
		intent.putExtra("movie", media);
		host.screen.context.startActivity(intent);
		// hide() takes the dialog off screen without dismissing it, and this happens after the
		// player activity is launched.
		this.dialog.hide();
	}

	public MediaPlayClickListener(DetailScreen.FeaturedHolder host, Media media, String title, String type, String url, int index, String format, Integer season, String language, String quality, String subtitle, String referer, String extra1, String extra2, int isLive, String note1, Integer episodeNumber, Integer seasonNumber, float position, Dialog dialog) {
		this.host = host;
		this.media = media;
		this.title = title;
		this.url = url;
		this.index = index;
		this.format = format;
		this.season = season;
		this.language = language;
		this.quality = quality;
		this.subtitle = subtitle;
		this.referer = referer;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.isLive = isLive;
		this.note1 = note1;
		this.episodeNumber = episodeNumber;
		this.seasonNumber = seasonNumber;
		this.position = position;
		this.dialog = dialog;
	}
}
