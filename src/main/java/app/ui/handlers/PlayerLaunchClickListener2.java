/*
 * Click handler for the in-app player option of a stream chooser dialog. The constructor captures
 * the media, the descriptive fields for one episode, the quality list and the chosen index.
 * onClick turns them into a PlaybackRequest, stores it on the holder's outermost object, starts
 * the main player activity with it and hides the dialog.
 */
package app.ui.handlers;

import app.ui.handlers.DetailScreen.FeaturedHolder;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import playback.PlaybackRequest;
import quality.QualityOption;

import java.util.ArrayList;

public final class PlayerLaunchClickListener2 implements View.OnClickListener {

    public final FeaturedHolder.MediaHolder owner;
    public final Media media;

    /**
     * The elements are cast to QualityOption in onClick, and only the element at position is read.
     */
    public final ArrayList sources;
    public final String title;

    public final String slug;

    public final String imageUrl;

    public final String quality;

    /**
     * This is a boxed Integer, so it may be null, as may tmdbId and imdbId.
     */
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
     * This is the index into sources chosen in the chooser. An index outside the list throws
     * IndexOutOfBoundsException when the option is clicked.
     */
    public final int position;

    /**
     * The dialog that hosts this option; it is hidden, not dismissed, after the player activity
     * starts.
     */
    public final Dialog dialog;

    public PlayerLaunchClickListener2(FeaturedHolder.MediaHolder owner, Media movie, String title,
                                      String slug, String imageUrl, ArrayList sources, int position,
                                      String quality, Integer seasonNumber, String episodeName,
                                      String serieTitle,String serieSlug, String serieImage,
                                      String serieOverview, String duration, int year,
                                      String language, Integer tmdbId, Integer imdbId, float rating,
                                      String genre, String subtitleUrl,
                                      int watchedSeconds, Dialog dialog) {

        this.owner = owner;
        this.media = movie;
        this.title = title;
        this.slug = slug;
        this.imageUrl = imageUrl;
        this.sources = sources;
        this.position = position;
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
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {

        // Each local holds exactly the field value captured at construction, so copying them does
        // not change the result.
        FeaturedHolder.MediaHolder mediaHolder = owner;

        Media movie = media;

        String movieTitle = title;

        String mediaKey = slug;

        String imgUrl = imageUrl;

        ArrayList qualityOptions = sources;

        int adapterPosition1 = position;

        String videoQuality = quality;

        Integer seasonId = seasonNumber;

        String epiTitle = episodeName;

        String seriesTitle = serieTitle;

        String seriesSlug = serieSlug;

        String seriesImage = serieImage;

        String seriesOverview = serieOverview;

        String mediaDuration = duration;

        int episodeYear = year;

        String language1 = language;

        Integer tbmDB = tmdbId;

        Integer imdbDB = imdbId;

        float voteRating = rating;

        String movieGnre = genre;

        String subtitleUrls = subtitleUrl;

        int episodeTime = watchedSeconds;

        Dialog alertDialog = dialog;


        // The request combines the captured fields with values read from the Media (id, poster
        // path, backdrop path, media type) and with the URL of the QualityOption at position. It
        // also takes the holder's shared mediaGenre, while the captured genre is passed as a
        // separate argument. Storing the request on the shared object means the latest click
        // replaces any earlier request.
        mediaHolder.outer.outer.playbackRequest = PlaybackRequest.create(movie.getId(), null,
                movieTitle, mediaKey,
                imgUrl, ((QualityOption) qualityOptions.get(adapterPosition1)).url, videoQuality, null, seasonId,
                epiTitle, seriesTitle, seriesSlug, seriesImage, seriesOverview,
                null, mediaDuration,
                movie.getPosterPath(), episodeYear, null, movie.getBackdropPath(), language1, tbmDB,
                imdbDB, mediaHolder.outer.outer.mediaGenre, movie.getMediaType(), voteRating, movieGnre, subtitleUrls, episodeTime);

        // The same stored request goes into the intent under "easyplex_media_key", and the Media
        // goes under "movie".
        Intent playerIntent2 = new Intent(mediaHolder.outer.outer.context, EasyPlexMainPlayer.class);
        playerIntent2.putExtra("easyplex_media_key", mediaHolder.outer.outer.playbackRequest);
        playerIntent2.putExtra("movie", movie);
        mediaHolder.outer.outer.context.startActivity(playerIntent2);

        // The dialog is hidden only after startActivity. If building the request throws, the
        // dialog stays visible.
        alertDialog.hide();

    }

}
