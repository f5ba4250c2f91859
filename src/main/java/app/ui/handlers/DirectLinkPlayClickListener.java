/*
 * Turns one tap into playback: the caller's link, subtitle, referer and DRM values are combined
 * with the media's id, backdrop, poster and title into a PlaybackRequest. That request is stored
 * on the shared screen's mediaKey and handed to the app's main player together with the Media, and
 * then the dialog is hidden.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import playback.PlaybackRequest;

/**
 * Like MediaPlayClickListener, but the link and DRM values are supplied by the caller. A click
 * therefore indexes no source, episode or stream-link list.
 */
public final class DirectLinkPlayClickListener implements View.OnClickListener {
	/**
	 * Its screen supplies three things: the context that starts the player, the screen position
	 * placed just before the media title in the request, and the mediaKey slot each click
	 * overwrites.
	 */
	public final DetailScreen.FeaturedHolder host;
	public final Media media;
	public final String title;
	public final String url;
	public final String link;
	public final String format;
	public final Integer season;
	public final String language;
	public final String quality;
	public final String subtitle;
	public final String referer;
	public final String extra1;
	public final String extra2;
	public final int isLive;
	public final String note1;
	public final Integer episodeNumber;
	public final Integer seasonNumber;
	/**
	 * This float goes into the request right after the media title, separately from the screen's
	 * position that precedes the title.
	 */
	public final float position;
	/**
	 * drmUuid, drmLicenseUri and drm are the last three request arguments, passed in that order.
	 */
	public final String drmUuid;
	public final String drmLicenseUri;
	public final int drm;
	public final Dialog dialog;

	@Override
	public final void onClick(final View view) {

		// mediaKey on the shared screen is overwritten on every click, so the most recent click
		// decides what the player receives.
		this.host.screen.mediaKey = PlaybackRequest.create(
									media.getId(),
									null,
									this.title,
									"1",
									this.url,
									this.link,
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
									this.drmUuid,
									this.drmLicenseUri,
									this.drm
									);

		// The request goes in as easyplex_media_key and the full Media as movie. The same request
		// object also stays on the screen's mediaKey.
		Intent intent = new Intent(this.host.screen.context, (Class<?>) EasyPlexMainPlayer.class);
		intent.putExtra("easyplex_media_key", this.host.screen.mediaKey);
		intent.putExtra("movie", media);
		host.screen.context.startActivity(intent);
		// Hidden only after startActivity, and hidden rather than dismissed, so the dialog
		// instance remains usable.
		this.dialog.hide();
	}

	/**
	 * No argument is checked here. A null host, media or dialog surfaces as a NullPointerException
	 * only when the view is clicked.
	 */
	public DirectLinkPlayClickListener(
	DetailScreen.FeaturedHolder host,
	Media media,
	String title,
	String type,
	String url,
	String link,
	String format,
	Integer season,
	String language,
	String quality,
	String subtitle,
	String referer,
	String extra1,
	String extra2,
	int isLive,
	String note1,
	Integer episodeNumber,
	Integer seasonNumber,
	float position,
	String drmUuid,
	String drmLicenseUri,
	int drm,
	Dialog dialog) {
		this.host = host;
		this.media = media;
		this.title = title;
		this.url = url;
		this.link = link;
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
		this.drmUuid = drmUuid;
		this.drmLicenseUri = drmLicenseUri;
		this.drm = drm;
		this.dialog = dialog;
	}
}
