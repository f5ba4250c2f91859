/*
 * Routes the stream qualities a link resolver reports for one media item to playback. A movie
 * result opens a quality picker, and the stream settings go to the listener that handles the pick.
 * A non-movie result picks a path from the cast session. With no connected session it shows a
 * bottom player-choice sheet or starts the in-app player directly, depending on a settings flag.
 * With a connected session it sends the first quality's URL to the host card's cast routine. All
 * paths read the first episode of the media's first source group.
 */
package app.ui.handlers;

import app.util.DialogUtils;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;


import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.cast.framework.CastSession;

import app.misc.DebugHelpers;
import app.util.ViewUtils;
import app.util.WindowUtils;
import app.ui.listeners.DialogActionListener;
import app.ui.listeners.DialogClickListener2;
import app.ui.listeners.ActionClickListener6;
import episodes.Episode;
import episodes.StreamLink;
import playback.PlaybackRequest;
import quality.QualityOption;
import resolver.LinkResolver;
import sources.MediaSourceGroup;

import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;

public class CastStreamCallback implements LinkResolver.QualitySelectionListener {
	/**
	 * Detail-screen card whose screen supplies the context, the settings provider and the shared
	 * mediaKey slot that the player intent reads.
	 */
	public final DetailScreen.FeaturedHolder host;
	/** The same card under the name the player-choice sheet uses. */
	public final DetailScreen.FeaturedHolder holder;
	/**
	 * May be null; null or a disconnected session sends non-movie results to local playback
	 * instead of casting.
	 */
	public final CastSession castSession;
	public final Media media;
	/**
	 * Position within the stream links of the first episode of the first source group; it must be
	 * in range when the local non-movie path builds a request.
	 */
	public final int index;
	public final String title;
	public final String url;
	public final Integer season;
	public final String language;
	public final String server;
	public final String subtitle;
	public final String referer;
	public final String extra1;
	public final String extra2;
	public final String format;
	public final Integer episodeNumber;
	public final Integer seasonNumber;
	public final float position;

	public CastStreamCallback(
	DetailScreen.FeaturedHolder host,
	CastSession castSession,
	Media media,
	int index,
	String type,
	String title,
	String url,
	Integer season,
	String language,
	String server,
	String subtitle,
	String referer,
	String extra1,
	String extra2,
	String format,
	Integer episodeNumber,
	Integer seasonNumber,
	float position
	) {
		this.host = host;
		this.holder = host;
		this.castSession = castSession;
		this.media = media;
		this.index = index;
		this.title = title;
		this.url = url;
		this.season = season;
		this.language = language;
		this.server = server;
		this.subtitle = subtitle;
		this.referer = referer;
		this.extra1 = extra1;
		this.extra2 = extra2;
		this.format = format;
		this.episodeNumber = episodeNumber;
		this.seasonNumber = seasonNumber;
		this.position = position;
	}

	@Override
	public void onQualitiesResolved(ArrayList<QualityOption> qualities, boolean isMovie) {
		if (isMovie) {
			CharSequence[] stringArray;
			// Quality labels are copied in list order, so the dialog item at position i matches
			// qualities.get(i).
			if (qualities != null) {
				stringArray = new CharSequence[qualities.size()];
				for (int i = 0; i < qualities.size(); i++) {
					stringArray[i] = qualities.get(i).label;
				}
			} else {
				// A null list shows a toast and returns, so no picker appears.
				Toast.makeText(host.screen.context, "NULL", 0).show();
				return;
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(host.screen.context, R.style.MyAlertDialogTheme);
			builder.setTitle(host.screen.context.getString(R.string.select_qualities));
			builder.setCancelable(true);
			// The listener gets the full quality list and every stream field, so the tapped index
			// can be resolved there.
			StreamOptionClickListener onClickListener = new StreamOptionClickListener(this, castSession, media, qualities, index, "anime", title, url, season, language, server, subtitle, referer, extra1, extra2, format, episodeNumber, seasonNumber, position);
			builder.setItems(stringArray, onClickListener);
			builder.show();
		} else if (this.castSession == null || !this.castSession.isConnected()) {
			// Only a setting value of 1 shows the player-choice sheet; any other value skips
			// straight to the in-app player with the first quality.
			if (this.host.screen.settingsProvider.getSettings().getPlayerChoiceDialog() == 1) {
				Dialog dialog = new Dialog(this.host.screen.context);

				// The dialog window is set up with the bottom stream layout and a transparent
				// background, and the returned params are tuned below.
				WindowManager.LayoutParams lp = ViewUtils.setBackgroundColor(Color.TRANSPARENT, WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false));

				DebugHelpers.copyWindowAttributes(dialog, lp);

				lp.gravity = Gravity.BOTTOM;
				// -1 is MATCH_PARENT, so the sheet fills the width and height of its window.
				lp.width = -1;
				lp.height = -1;
				dialog.findViewById(R.id.vlc).setOnClickListener(new DialogClickListener2(this, qualities, media, dialog, 4));
				dialog.findViewById(R.id.mxPlayer).setOnClickListener(new ActionClickListener6(this, qualities, media, dialog, 4));
				dialog.findViewById(R.id.webCast).setOnClickListener(new DialogActionListener(this, qualities, media, dialog, 1));
				// Only the in-app player option gets every stream field and the dialog, so it can
				// build a full playback request itself.
				dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new StreamLaunchListener(this, media, index, "anime", title, qualities, url, season, language, server, subtitle, referer, extra1, extra2, format, episodeNumber, seasonNumber, position, dialog));
				dialog.show();
				// The tuned params are applied after show(), once the dialog window is displayed.
				dialog.getWindow().setAttributes(lp);
				DialogUtils.setupCloseButton(dialog, 5, dialog.findViewById(R.id.bt_close), lp);
				} else {
					// The request takes the first quality's URL as the playable stream. It takes
					// the server, stream type and DRM fields from the selected stream link: with
					// index 2, that is the third link of episode 0 in group 0. The result is
					// stored on the screen so the intent below can carry the same key.
					this.host.screen.mediaKey = PlaybackRequest.create(
									this.media.getId(),
									null,
									((StreamLink) ((Episode) ((MediaSourceGroup) this.media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(this.index)).getServer(),
									"anime",
									this.title,
									qualities.get(0).url,
									this.url,
									null,
									this.season,
									this.language,
									this.server,
									this.subtitle,
									this.referer,
									this.extra1,
									null,
									this.extra2,
									media.getBackdropPath(),
									((StreamLink) ((Episode) ((MediaSourceGroup) this.media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(this.index)).getStreamType(),
									null,
									null,
									this.format,
									this.episodeNumber,
									this.seasonNumber,
									this.host.screen.position,
									this.media.getTitle(),
									this.position,
									((StreamLink) ((Episode) ((MediaSourceGroup) this.media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(this.index)).getDrmUuid(),
									((StreamLink) ((Episode) ((MediaSourceGroup) this.media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(this.index)).getDrmLicenseUri(),
									((StreamLink) ((Episode) ((MediaSourceGroup) this.media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(this.index)).getDrm()
									);

			Intent intent = new Intent(this.host.screen.context, (Class<?>) EasyPlexMainPlayer.class);
			intent.putExtra("easyplex_media_key", this.host.screen.mediaKey);
			// The player activity receives both the stored playback key and the whole media
			// object.
			intent.putExtra("movie", media);
			host.screen.context.startActivity(intent);
				}
		} else {
				// Casting uses the first episode of the first source group and the first quality
				// URL; index is not used on this path.
				this.host.castEpisode((Episode) ((MediaSourceGroup) this.media.getSourceGroups().get(0)).getEpisodes().get(0), this.castSession, qualities.get(0).url, this.media);
		}
	}

	@Override
	public void onError() {
		// Failure only shows a short toast, with no retry and no dialog.
		Toast.makeText(this.host.screen.context, "Error", 0).show();
	}
}
