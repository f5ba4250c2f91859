/*
 * Handles the choice of a stream quality from a dialog list, where `which` is the index of the
 * picked QualityOption. Each of the two constructors fixes `type`: 0 comes from a cast callback
 * with a CastSession in `extra`, and 1 comes from a featured holder's quality callback with a
 * String in `extra`. Type 0 casts when a session is connected. Otherwise it either opens a bottom
 * sheet of player choices or builds a PlaybackRequest and opens the built-in player. Type 1 always
 * builds the request and opens the built-in player. In both, the request is stored on the outer
 * object before the intent is sent.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.ui.listeners.DialogClickListener;
import app.ui.listeners.DismissDialogListener2;
import app.ui.listeners.ListItemClickListener;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.cast.framework.CastSession;

import episodes.Episode;
import episodes.StreamLink;

import java.util.ArrayList;

import quality.QualityOption;

import sources.MediaSourceGroup;

import playback.PlaybackRequest;

public final class StreamOptionClickListener implements DialogInterface.OnClickListener {
  /**
   * Set only by the constructors: 0 for the cast variant, 1 for the featured variant. Any value
   * other than 0 takes the default branch.
   */
  public final int type;
  
  public final String serverName;
  
  public final String mediaType;
  
  public final String artwork;
  
  public final String episodeName;
  
  public final String seasonNumber;
  
  public final String seasonName;
  
  public final String episodeId;
  
  public final String seasonId;
  
  public final String seriesName;
  
  public final String posterPath;
  
  public final float voteAverage;
  
  public StreamOptionClickListener(CastStreamCallback source, CastSession session, Media media, ArrayList qualityOptions, int position, String serverName, String mediaType, String artwork, Integer episodeNumber, String episodeName, String seasonNumber, String seasonName, String episodeId, String seasonId, String seriesName, String posterPath, Integer currentEpisode, Integer totalEpisodes, float voteAverage) {
    // In this variant `extra` holds the CastSession and may be null. onClick treats null as not
    // casting.
    this.type = 0;
    this.source = source;
    this.extra = session;
    this.media = media;
    this.qualityOptions = qualityOptions;
    this.position = position;
    this.serverName = serverName;
    this.mediaType = mediaType;
    this.artwork = artwork;
    this.episodeNumber = episodeNumber;
    this.episodeName = episodeName;
    this.seasonNumber = seasonNumber;
    this.seasonName = seasonName;
    this.episodeId = episodeId;
    this.seasonId = seasonId;
    this.seriesName = seriesName;
    this.posterPath = posterPath;
    this.currentEpisode = currentEpisode;
    this.totalEpisodes = totalEpisodes;
    this.voteAverage = voteAverage;
  }

  public StreamOptionClickListener(DetailScreen.FeaturedHolder.StreamQualityCallback source, Media media, String serverName, String mediaType, String artwork, ArrayList qualityOptions, String episodeName, Integer episodeNumber, String seasonNumber, String seasonName, String episodeId, String seasonId, String seriesName, String posterPath, int position, String extraText, Integer currentEpisode, Integer totalEpisodes, float voteAverage) {
    // In this variant `extra` holds a String that is passed into the request.
    this.type = 1;
    this.source = source;
    this.media = media;
    this.serverName = serverName;
    this.mediaType = mediaType;
    this.artwork = artwork;
    this.qualityOptions = qualityOptions;
    this.episodeName = episodeName;
    this.episodeNumber = episodeNumber;
    this.seasonNumber = seasonNumber;
    this.seasonName = seasonName;
    this.episodeId = episodeId;
    this.seasonId = seasonId;
    this.seriesName = seriesName;
    this.posterPath = posterPath;
    this.position = position;
    this.extra = extraText;
    this.currentEpisode = currentEpisode;
    this.totalEpisodes = totalEpisodes;
    this.voteAverage = voteAverage;
  }
  
  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (this.type) {
      case 0: {
        CastStreamCallback callback = (CastStreamCallback) this.source;
        CastSession session = (CastSession) this.extra;
        Media media = this.media;
        ArrayList options = this.qualityOptions;
        int position = this.position;
        String serverName = this.serverName;
        String mediaType = this.mediaType;
        String artwork = this.artwork;
        Integer episodeNumber = this.episodeNumber;
        String episodeName = this.episodeName;
        String seasonNumber = this.seasonNumber;
        String seasonName = this.seasonName;
        String episodeId = this.episodeId;
        String seasonId = this.seasonId;
        String seriesName = this.seriesName;
        String posterPath = this.posterPath;
        Integer currentEpisode = this.currentEpisode;
        Integer totalEpisodes = this.totalEpisodes;
        float voteAverage = this.voteAverage;
        // A null session or one that is not connected falls through to the player choice.
        if (session != null && session.isConnected()) {
          // Casting always uses the first episode of the first source group, with the URL of the
          // chosen quality.
          callback.host.startCasting((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0), session, ((QualityOption) options.get(which)).url, media);
        } else if (callback.host.outer.settingsProvider.getSettings().getExternalPlayerOption() == 1) {
          Dialog dialog = new Dialog(callback.host.outer.context);
          dialog.requestWindowFeature(1);
          dialog.setContentView(R.layout.dialog_bottom_stream);
          // The sheet cannot be cancelled by back or outside taps, so the close button is the only
          // way out besides the player rows.
          dialog.setCancelable(false);
          dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
          // The parameters start as a copy of the window's current attributes and are applied only
          // after show.
          WindowManager.LayoutParams params = new WindowManager.LayoutParams();
          params.copyFrom(dialog.getWindow().getAttributes());
          params.gravity = 80;
          params.width = -1;
          params.height = -1;
          LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
          LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
          LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
          LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
          // Each row's listener receives the options, the chosen index and this dialog, so it can
          // play the same quality and hide the sheet.
          vlcLayout.setOnClickListener(new ListItemClickListener(callback, options, which, media, dialog, 2));
          mxPlayerLayout.setOnClickListener(new PlayerChoiceClickListener(callback, options, which, media, dialog, 1));
          webCastLayout.setOnClickListener(new DialogClickListener(callback, options, which, media, dialog, 2));
          // The built-in player row gets every metadata field, because it builds the
          // PlaybackRequest itself instead of this class doing so.
          easyplexLayout.setOnClickListener(new PlayerOptionClickListener(callback, media, position, serverName, mediaType, options, which, artwork, episodeNumber, episodeName, seasonNumber, seasonName, episodeId, seasonId, seriesName, posterPath, currentEpisode, totalEpisodes, voteAverage, dialog));
          dialog.show();
          dialog.getWindow().setAttributes(params);
          // The close button only dismisses the dialog and starts no playback.
          dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogListener2(dialog, 5));
          dialog.show();
          dialog.getWindow().setAttributes(params);
        } else {
          // The URL comes from the chosen quality. The server name, link type, headers, user agent
          // and DRM key come from the stream link at `position` of the first episode, and an empty
          // list throws before any activity starts.
          callback.host.outer.playbackRequest = PlaybackRequest.create(media.getId(), null,
              ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getServerName(),
              serverName, mediaType, ((QualityOption) options.get(which)).url, artwork, null, episodeNumber, episodeName,
              seasonNumber, seasonName, episodeId, seasonId, null, seriesName, media.getStatusFlag(),
              ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getLinkType(),
              null, null, posterPath, currentEpisode, totalEpisodes, callback.host.outer.playbackExtra, media.getTitle(), voteAverage,
              ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getHeaders(),
              ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getUserAgent(),
              ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getDrmKey());
          // The player reads the request under "easyplex_media_key" and the media under "movie",
          // and the request is also kept on the outer object.
          Intent intent = new Intent(callback.host.outer.context, EasyPlexMainPlayer.class);
          intent.putExtra("easyplex_media_key", callback.host.outer.playbackRequest);
          intent.putExtra("movie", media);
          callback.host.outer.context.startActivity(intent);
        }
        return;
      }
      default: {
        // Reached for type 1, and for any type other than 0.
        DetailScreen.FeaturedHolder.StreamQualityCallback callback = (DetailScreen.FeaturedHolder.StreamQualityCallback) this.source;
        Media media = this.media;
        String serverName = this.serverName;
        String mediaType = this.mediaType;
        String artwork = this.artwork;
        ArrayList options = this.qualityOptions;
        String episodeName = this.episodeName;
        Integer episodeNumber = this.episodeNumber;
        String seasonNumber = this.seasonNumber;
        String seasonName = this.seasonName;
        String episodeId = this.episodeId;
        String seasonId = this.seasonId;
        String seriesName = this.seriesName;
        String posterPath = this.posterPath;
        int position = this.position;
        // In this variant `extra` was set from a String, so this cast holds for objects built by
        // the second constructor.
        String extraText = (String) this.extra;
        Integer currentEpisode = this.currentEpisode;
        Integer totalEpisodes = this.totalEpisodes;
        float voteAverage = this.voteAverage;
        // Headers, user agent and DRM key come from the stream link at `position`. `position` is
        // also passed into the request itself.
        callback.adapter.outer.playbackRequest = PlaybackRequest.create(media.getId(), null, serverName, mediaType, artwork,
            ((QualityOption) options.get(which)).url, episodeName, null, episodeNumber, seasonNumber, seasonName, episodeId,
            seasonId, seriesName, null, posterPath, media.getStatusFlag(), position, null, null, extraText, currentEpisode,
            totalEpisodes, callback.adapter.outer.playbackExtra, media.getTitle(), voteAverage,
            ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getHeaders(),
            ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getUserAgent(),
            ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getDrmKey());
        // Same extras as type 0, but sent through the featured holder's adapter context.
        Intent intent = new Intent(callback.adapter.outer.context, EasyPlexMainPlayer.class);
        intent.putExtra("easyplex_media_key", callback.adapter.outer.playbackRequest);
        intent.putExtra("movie", media);
        callback.adapter.outer.context.startActivity(intent);
        return;
      }
    }
  }
  
  /**
   * A CastStreamCallback for type 0 and a StreamQualityCallback for type 1.
   */
  public final Object source;
  
  /**
   * A CastSession for type 0 and a String for type 1. onClick casts it to match.
   */
  public final Object extra;
  
  public final Media media;
  
  public final ArrayList qualityOptions;
  
  public final int position;
  
  /**
   * Boxed, so a null from the caller is passed through unchanged into the request.
   */
  public final Integer episodeNumber;

  public final Integer currentEpisode;

  public final Integer totalEpisodes;
}
