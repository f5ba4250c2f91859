/*
 * Reacts to the user picking a quality at position index in a list dialog for a movie. With a
 * connected cast session, the chosen url of the first episode is cast. Otherwise, dialog style 1
 * opens a bottom sheet offering external players, web cast and the built-in player, and any other
 * style builds a PlaybackRequest and starts EasyPlexMainPlayer at once. The metadata fields are
 * captured at construction and passed on unchanged to the built-in player paths.
 */
package app.ui.handlers;

import app.util.DialogUtils;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.misc.DebugHelpers;
import episodes.Episode;
import quality.QualityOption;
import sources.MediaSourceGroup;
import playback.PlaybackRequest;
import app.ui.listeners.MediaActionClickListener;
import app.util.ViewUtils;
import app.util.WindowUtils;
import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;
import java.util.Objects;

public final class StreamSelectListener implements DialogInterface.OnClickListener {
  /**
   * Reaches the outer screen through host and host.outer, which supply the context, settings,
   * casting call and the slot for the playback request.
   */
  public final MediaOwner holder;

  public final CastSession castSession;

  public final Media media;

  /**
   * Holds QualityOption entries; the clicked index selects one, and its url is the stream that is
   * cast or played.
   */
  public final ArrayList sources;

  public final String mediaTitle;

  public final String mediaUrl;

  public final String mediaPath;

  public final int sourceIndex;

  public final String subtitle;

  public final Integer seasonNumber;

  public final String posterUrl;

  public final String backdropUrl;

  public final String overview;

  public final String genres;

  public final String language;

  public final String quality;

  public final int durationSeconds;

  public final String releaseDate;

  public final Integer tmdbId;

  public final Integer imdbId;

  public final float rating;

  public final String country;

  public final String director;

  public final int year;

  @Override
  public final void onClick(DialogInterface dialogInterface, int index) {
    MediaOwner holder = this.holder;
    CastSession castSession = this.castSession;
    Media media = this.media;
    ArrayList sources = this.sources;
    String mediaTitle = this.mediaTitle;
    String mediaUrl = this.mediaUrl;
    String mediaPath = this.mediaPath;
    int sourceIndex = this.sourceIndex;
    String subtitle = this.subtitle;
    Integer seasonNumber = this.seasonNumber;
    String posterUrl = this.posterUrl;
    String backdropUrl = this.backdropUrl;
    String overview = this.overview;
    String genres = this.genres;
    String language = this.language;
    String quality = this.quality;
    int durationSeconds = this.durationSeconds;
    String releaseDate = this.releaseDate;
    Integer tmdbId = this.tmdbId;
    Integer imdbId = this.imdbId;
    float rating = this.rating;
    String country = this.country;
    String director = this.director;
    int year = this.year;
    Objects.requireNonNull(holder);
    Dialog dialog;
    // A null session, or one that is not connected, falls through to local playback.
    if (castSession != null && castSession.isConnected()) {
      // Casting always uses the first episode of the first source group, whichever row was tapped;
      // only the url follows the index.
      holder.host.castStream((Episode) ((MediaSourceGroup) (media.getSourceGroups().get(0))).getEpisodes().get(0), castSession, ((QualityOption) sources.get(index)).url, media);
    } else {
      // The dialog style is read from settings on every click, so a change takes effect on the
      // next pick.
      if (holder.host.outer.settings.get().getDialogStyle() == 1) {
        dialog = (Dialog) (new Dialog(holder.host.outer.context));
        // configureWindow is given the bottom-stream layout, and the resulting params pass through
        // setBackgroundColor with 0 and are copied by copyWindowAttributes. They are then set to
        // bottom gravity with full width and height.
        WindowManager.LayoutParams params = ViewUtils.setBackgroundColor(0, WindowUtils.configureWindow(dialog, 1, R.layout.dialog_bottom_stream, false));
        DebugHelpers.copyWindowAttributes(dialog, params);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        LinearLayout vlc = dialog.findViewById(R.id.vlc);
        LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
        LinearLayout easyplexPlayer = dialog.findViewById(R.id.easyplexPlayer);
        LinearLayout webCast = dialog.findViewById(R.id.webCast);
        // The external-player and web-cast options get the clicked index, so the chosen quality
        // carries over. The built-in player option below gets the clicked index too, plus the full
        // metadata.
        vlc.setOnClickListener((new MediaActionClickListener(holder, sources, index, media, dialog, 2)));
        mxPlayer.setOnClickListener((new DialogActionClickListener2(holder, sources, index, media, dialog, 4)));
        webCast.setOnClickListener((new PlayerActionClickListener(holder, sources, index, media, dialog, 4)));
        easyplexPlayer.setOnClickListener(new PlayerLaunchClickListener(holder, media, mediaTitle, mediaUrl, mediaPath, sources, index, subtitle, seasonNumber, posterUrl, backdropUrl, overview, genres, language, quality, durationSeconds, releaseDate, tmdbId, imdbId, rating, country, director, year, dialog));
        dialog.show();
        // The adjusted params are applied only after show(), and the close button is wired with
        // the same params.
        dialog.getWindow().setAttributes(params);
        DialogUtils.setupCloseButton(dialog, 7, dialog.findViewById(R.id.bt_close), params);
      } else {
        // This path plays the clicked quality, as the sheet's rows do. The request is stored on
        // the outer object first and then read back as an intent extra.
        holder.host.outer.playbackRequest = PlaybackRequest.create(media.getId(),null, mediaTitle, mediaUrl, mediaPath, ((QualityOption)sources.get(index)).url, subtitle, null, seasonNumber, posterUrl, backdropUrl, overview, genres, language, null, quality, media.getFlag(), durationSeconds, null, media.getRuntime(), releaseDate, tmdbId, imdbId, holder.host.outer.currentGenre, media.getTitle(), rating, country, director, year);
        // The intent carries the request under the key easyplex_media_key and the Media under
        // movie, the two extras the player is started with.
        Intent intent = new Intent(holder.host.outer.context, EasyPlexMainPlayer.class);
        intent.putExtra("easyplex_media_key", holder.host.outer.playbackRequest);
        intent.putExtra("movie", media);
        holder.host.outer.context.startActivity(intent);
      }
    }
  }

  /**
   * Only stores the values; nothing is checked until onClick, where holder must be non-null.
   */
  public StreamSelectListener(MediaOwner holder, CastSession castSession, Media media, ArrayList sources, String mediaTitle, String mediaUrl, String mediaPath, int sourceIndex, String subtitle, Integer seasonNumber, String posterUrl, String backdropUrl, String overview, String genres, String language, String quality, int durationSeconds, String releaseDate, Integer tmdbId, Integer imdbId, float rating, String country, String director, int year) {
    this.holder = holder;
    this.castSession = castSession;
    this.media = media;
    this.sources = sources;
    this.mediaTitle = mediaTitle;
    this.mediaUrl = mediaUrl;
    this.mediaPath = mediaPath;
    this.sourceIndex = sourceIndex;
    this.subtitle = subtitle;
    this.seasonNumber = seasonNumber;
    this.posterUrl = posterUrl;
    this.backdropUrl = backdropUrl;
    this.overview = overview;
    this.genres = genres;
    this.language = language;
    this.quality = quality;
    this.durationSeconds = durationSeconds;
    this.releaseDate = releaseDate;
    this.tmdbId = tmdbId;
    this.imdbId = imdbId;
    this.rating = rating;
    this.country = country;
    this.director = director;
    this.year = year;
  }
}
