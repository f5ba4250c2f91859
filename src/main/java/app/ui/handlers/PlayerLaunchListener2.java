/*
 * Builds a PlaybackRequest from a chosen quality source and opens the built-in player activity
 * when its button is clicked, then hides the dialog the button belongs to. All request values are
 * captured at construction. onClick stores the request on the featured screen, which the owner
 * reaches through owner.featured.screen, before passing it in the Intent.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import playback.PlaybackRequest;
import quality.QualityOption;

import java.util.ArrayList;

/**
 * Every field is final and set only by the constructor, so each click sends the same request
 * values.
 */
public final class PlayerLaunchListener2 implements View.OnClickListener {
    public final DetailScreen.FeaturedHolder.MediaHolder owner;
    public final Media media;
    public final String title;
    public final String server;
    public final String poster;
    public final ArrayList<QualityOption> sources;
    /**
     * Index into sources. The URL at this index is what gets played, while the quality field is
     * only a separate label.
     */
    public final int sourceIndex;
    public final String quality;
    public final Integer duration;
    public final String subtitle;
    public final String language;
    public final String referer;
    public final String cookie;
    public final String userAgent;
    public final String streamUrl;
    public final int mediaType;
    public final String tag;
    public final Integer season;
    public final Integer episodeNumber;
    public final float playbackSpeed;
    public final String subtitles;
    public final String headers;
    public final int position;
    public final Dialog dialog;

    /**
     * The other listeners in this document show no sign of reading the request stored on the
     * screen.
     */
    @Override
    public final void onClick(View view) {
        // Several PlaybackRequest slots are filled with null. The premium flag, external id and
        // rating come from the Media rather than from the constructor. Example: a sourceIndex of 2
        // needs at least three entries in sources, or get() throws before any activity starts.
        owner.featured.screen.playbackRequest = PlaybackRequest.create(media.getId(), null, title, server, poster, sources.get(sourceIndex).url, quality, null, duration, subtitle, language, referer, cookie, userAgent, null, streamUrl, media.getPremium(), mediaType, null, media.getExternalId(), tag, season, episodeNumber, owner.featured.screen.baseUrl, media.getRating(), playbackSpeed, subtitles, headers, position);

        var intent = new Intent(owner.featured.screen.context, EasyPlexMainPlayer.class);
        // The request and the Media travel as Intent extras under the keys "easyplex_media_key"
        // and "movie", which the player activity reads.
        intent.putExtra("easyplex_media_key", owner.featured.screen.playbackRequest);
        intent.putExtra("movie", media);
        owner.featured.screen.context.startActivity(intent);

        // The dialog is hidden only after startActivity returns. If any earlier step throws, the
        // dialog stays on screen.
        dialog.hide();

    }

    public PlayerLaunchListener2(DetailScreen.FeaturedHolder.MediaHolder owner, Media media, String title, String server, String poster, ArrayList<QualityOption> sources, int sourceIndex, String quality, Integer duration, String subtitle, String language, String referer, String cookie, String userAgent, String streamUrl, int mediaType, String tag, Integer season, Integer episodeNumber, float playbackSpeed, String subtitles, String headers, int position, Dialog dialog) {
        this.owner = owner;
        this.media = media;
        this.title = title;
        this.server = server;
        this.poster = poster;
        this.sources = sources;
        this.sourceIndex = sourceIndex;
        this.quality = quality;
        this.duration = duration;
        this.subtitle = subtitle;
        this.language = language;
        this.referer = referer;
        this.cookie = cookie;
        this.userAgent = userAgent;
        this.streamUrl = streamUrl;
        this.mediaType = mediaType;
        this.tag = tag;
        this.season = season;
        this.episodeNumber = episodeNumber;
        this.playbackSpeed = playbackSpeed;
        this.subtitles = subtitles;
        this.headers = headers;
        this.position = position;
        this.dialog = dialog;
    }
}
