/*
 * Handles the choice of a stream quality in a dialog for a featured media item and routes playback
 * from there. The constructor captures the holder, an optional cast session, the media, the
 * quality list and the descriptive fields needed for a PlaybackRequest. onClick reads the quality
 * at the clicked index and then casts it, opens a bottom sheet of player options, or builds a
 * request and starts the main player directly. The bottom-sheet listeners receive the same list,
 * index, media and new dialog, so the choice made here carries into the second step.
 */
package app.ui.handlers;

import app.util.DialogUtils;
import app.ui.handlers.DetailScreen.FeaturedHolder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.cast.framework.CastSession;

import app.util.ViewUtils;
import app.util.WindowUtils;
import app.misc.DebugHelpers;
import ad.DialogAnimator;
import playback.PlaybackRequest;
import quality.QualityOption;
import app.ui.listeners.DialogActionListener3;
import app.ui.listeners.DialogClickListener;
import app.ui.listeners.MediaActionClickListener;
import app.ui.listeners.OptionClickListener;
import app.ui.listeners.PlayerOptionClickListener;

import java.util.ArrayList;

public final class StreamChoiceDialogListener implements DialogInterface.OnClickListener {

    public final FeaturedHolder.MediaHolder owner;
    public final Media media;

    /**
     * A list of QualityOption elements matching the dialog items; the clicked index i selects one
     * of them.
     */
    public final ArrayList queue;
    public final String title;

    public final String slug;

    public final String imageUrl;

    public final String quality;

    public final Integer seasonNumber;

    public final String episodeName;

    public final String serieTitle;

    public final String serieSlug;

    public final String serieImage;

    public final String serieOverview;

    public final String duration;

    public final int year;

    public final String language;

    public final Integer tmdbId;

    public final Integer imdbId;

    public final float rating;

    public final String genre;

    public final String subtitleUrl;

    public final int watchedSeconds;

    /**
     * May be null. Casting is chosen only when the session is non-null and connected.
     */
    public final CastSession castSession;

    /**
     * Every argument is stored unchanged, and nothing is checked until onClick reads the values.
     */
    public StreamChoiceDialogListener(FeaturedHolder.MediaHolder owner, CastSession castSession, Media media, ArrayList queue,
                                      String title, String slug, String imageUrl, String quality, Integer seasonNumber,
                                      String episodeName, String serieTitle, String serieSlug, String serieImage, String serieOverview,
                                      String duration, int year, String language, Integer tmdbId, Integer imdbId, float rating,
                                      String genre, String subtitleUrl, int watchedSeconds) {

        this.owner = owner;
        this.castSession = castSession;
        this.media = media;
        this.queue = queue;
        this.title = title;
        this.slug = slug;
        this.imageUrl = imageUrl;
        this.quality = quality;
        this.seasonNumber = seasonNumber;
        this.episodeName = episodeName;
        this.serieTitle = serieTitle;
        this.serieSlug = serieSlug;
        this.serieImage = serieImage;
        this.serieOverview = serieOverview;
        this.duration = duration;
        this.year = year;
        this.language = language;
        this.tmdbId = tmdbId;
        this.imdbId = imdbId;
        this.rating = rating;
        this.genre = genre;
        this.subtitleUrl = subtitleUrl;
        this.watchedSeconds = watchedSeconds;

    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        // Every local copies a captured field, so the clicked index i is the only value that comes
        // from the click itself.
        FeaturedHolder.MediaHolder mediaHolder = owner;

        CastSession castSession1 = castSession;

        Media movie = media;

        ArrayList qualityOptions = queue;

        String videoTitle = title;

        String mediaKey = slug;

        String imgUr = imageUrl;

        String videoQuality = quality;

        Integer seasonId = seasonNumber;

        String episodeTitle = episodeName;

        String seriesTitle = serieTitle;

        String seriesSlug = serieSlug;

        String seriesImage = serieImage;

        String seriesOverview = serieOverview;

        String mediaDuration = duration;

        int mediaYear = year;

        String language1 = language;

        Integer tmbID = tmdbId;

        Integer imdbID = imdbId;

        float mediaRating = rating;

        String mediaGenre = genre;

        String subtitleUrls = subtitleUrl;

        int episodeTime = watchedSeconds;


        // Casting takes priority over the player setting. With a connected session, the chosen URL
        // goes to castEpisode with the first episode of the first season, and no player dialog is
        // shown.
        if (castSession1!= null && castSession1.isConnected()){
            String movieUrl = ((QualityOption) qualityOptions.get(i)).url;
            mediaHolder.outer.castEpisode(movie.getSeasons().get(0).getEpisodes().get(0), castSession1, movieUrl, movie);

        }else {

            // A player chooser setting of 1 shows a bottom sheet of player options instead of
            // starting a player.
            if (mediaHolder.outer.outer.settingsManager.getSettings().getPlayerChooser() == 1) {

                final Dialog mDialog = new Dialog(mediaHolder.outer.outer.context);
                // The dialog's window is set up with the stream bottom-sheet layout and a
                // background colour of 0, and its parameters are then copied and adjusted below.
                WindowManager.LayoutParams mParams= ViewUtils.setBackgroundColor(0, WindowUtils.configureWindow(mDialog,
                        1, R.layout.dialog_bottom_stream, false));
                DebugHelpers.copyWindowAttributes(mDialog, mParams);
                mParams.gravity= Gravity.BOTTOM;
                // -1 equals MATCH_PARENT, so the bottom-anchored sheet fills the full width and
                // height.
                mParams.width= -1;
                mParams.height= -1;


                LinearLayout vlc_player = mDialog.findViewById(R.id.vlc);
                LinearLayout mXPlayer = mDialog.findViewById(R.id.mxPlayer);
                LinearLayout easyplexPlayer = mDialog.findViewById(R.id.easyplexPlayer);
                LinearLayout webCast = mDialog.findViewById(R.id.webCast);
                // Each option listener receives the same quality list, clicked index, media and
                // dialog, so every player opens the stream chosen here. The trailing numbers
                // select a mode inside those listeners.
                vlc_player.setOnClickListener(new DialogActionListener3(mediaHolder, qualityOptions, i, movie, mDialog, 3));
                mXPlayer.setOnClickListener(new PlayerOptionClickListener(mediaHolder, qualityOptions, i, movie, mDialog, 3));
                webCast.setOnClickListener(new OptionClickListener(mediaHolder, qualityOptions, i, movie, mDialog, 2));
                // The in-app option receives all the captured fields, so
                // PlayerLaunchClickListener2 can build a PlaybackRequest just as the direct path
                // below does.
                easyplexPlayer.setOnClickListener(new PlayerLaunchClickListener2(mediaHolder, movie,
                        videoTitle, mediaKey, imgUr, qualityOptions, i, videoQuality, seasonId,
                        episodeTitle, seriesTitle, seriesSlug, seriesImage, seriesOverview, mediaDuration,
                        mediaYear, language1, tmbID, imdbID, mediaRating, mediaGenre, subtitleUrls, episodeTime,
                        mDialog));

                // The window parameters are applied after show(), and the close button is then
                // bound using the same parameters.
                mDialog.show();
                mDialog.getWindow().setAttributes(mParams);
                DialogAnimator.bindCloseButton(mDialog, 5, mDialog.findViewById(R.id.bt_close), mParams);

            } else {

                // In this branch the chooser setting is not 1, and the cast session is checked
                // first, as in the outer branch.
                if (castSession1!= null && castSession1.isConnected()){
                    String movieUrl = ((QualityOption) qualityOptions.get(i)).url;
                    mediaHolder.outer.castEpisode(movie.getSeasons().get(0).getEpisodes().get(0), castSession1, movieUrl, movie);

                }else {

                    if (mediaHolder.outer.outer.settingsManager.getSettings().getPlayerChooser() == 1) {

                        final Dialog mDialog = new Dialog(mediaHolder.outer.outer.context);
                        WindowManager.LayoutParams mParams= ViewUtils.setBackgroundColor(0, WindowUtils.configureWindow(mDialog,
                                1, R.layout.dialog_bottom_stream, false));
                        DebugHelpers.copyWindowAttributes(mDialog, mParams);
                        mParams.gravity= Gravity.BOTTOM;
                        mParams.width= -1;
                        mParams.height= -1;


                        LinearLayout vlc_player = mDialog.findViewById(R.id.vlc);
                        LinearLayout mXPlayer = mDialog.findViewById(R.id.mxPlayer);
                        LinearLayout easyplexPlayer = mDialog.findViewById(R.id.easyplexPlayer);
                        LinearLayout webCast = mDialog.findViewById(R.id.webCast);
                        // This option set uses different listener classes with modes 3, 3 and 5,
                        // and binds its close button through DialogUtils.
                        vlc_player.setOnClickListener(new DialogClickListener(mediaHolder, qualityOptions, i, movie, mDialog, 3));
                        mXPlayer.setOnClickListener(new MediaActionClickListener(mediaHolder, qualityOptions, i, movie, mDialog, 3));
                        webCast.setOnClickListener(new DialogActionClickListener2(mediaHolder, qualityOptions, i, movie, mDialog, 5));
                        easyplexPlayer.setOnClickListener(new PlayerLaunchListener2(mediaHolder, movie,
                                videoTitle, mediaKey, imgUr, qualityOptions, i, videoQuality, seasonId,
                                episodeTitle, seriesTitle, seriesSlug, seriesImage, seriesOverview, mediaDuration,
                                mediaYear, language1, tmbID, imdbID, mediaRating, mediaGenre, subtitleUrls, episodeTime,
                                mDialog));

                        mDialog.show();
                        mDialog.getWindow().setAttributes(mParams);
                        DialogUtils.setupCloseButton(mDialog,1, mDialog.findViewById(R.id.bt_close), mParams);

                    } else {

                        // Direct path: the request uses the quality URL at index i, the Media's
                        // id, poster path, backdrop path and type, and the holder's shared
                        // mediaGenre. It is stored on the shared object and then sent as the
                        // "easyplex_media_key" extra, with the Media as "movie".
                        mediaHolder.outer.outer.playbackRequest = PlaybackRequest.create(movie.getId(), null,
                                videoTitle, mediaKey,
                                imgUr, ((QualityOption) qualityOptions.get(i)).url, videoQuality, null, seasonId,
                                episodeTitle, seriesTitle, seriesSlug, seriesImage, seriesOverview,
                                null, mediaDuration,
                                movie.getPosterPath(), mediaYear, null, movie.getBackdropPath(), language1, tmbID,
                                imdbID, mediaHolder.outer.outer.mediaGenre, movie.getMediaType(), mediaRating, mediaGenre, subtitleUrls, episodeTime);

                        Intent playerIntent2 = new Intent(mediaHolder.outer.outer.context, EasyPlexMainPlayer.class);
                        playerIntent2.putExtra("easyplex_media_key", mediaHolder.outer.outer.playbackRequest);
                        playerIntent2.putExtra("movie", movie);
                        mediaHolder.outer.outer.context.startActivity(playerIntent2);

                    }


                }
            }
        }
    }

}
