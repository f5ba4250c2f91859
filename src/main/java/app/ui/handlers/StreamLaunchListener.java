/*
 * Click handler that starts the player for a stream whose URL comes from a list of quality
 * options. On click it builds a PlaybackRequest from the captured values, the first entry of that
 * list and the stream link at position. That link sits in the first episode of the media's first
 * source group. The request is stored on the screen reached through the callback's host, then the
 * player activity starts and the dialog is hidden.
 */
package app.ui.handlers;

import episodes.Episode;
import episodes.StreamLink;
import playback.PlaybackRequest;
import sources.MediaSourceGroup;
import quality.QualityOption;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

public final class StreamLaunchListener implements View.OnClickListener {
    /**
     * Reached through holder.host.screen for the context, the current season and the stored
     * request.
     */
    public final CastStreamCallback holder;

    public final Media media;

    public final int position;

    public final String name;

    public final String language;

    /**
     * Raw list whose entries are cast to QualityOption; only index 0 is read, so it must hold at
     * least one entry.
     */
    public final ArrayList list;

    public final String host;

    public final Integer season;

    public final String server;

    public final String quality;

    public final String label;

    public final String description;

    public final String image;

    public final String subtitle;

    public final String tag;

    public final Integer width;

    public final Integer height;

    /**
     * Passed to PlaybackRequest.create in the slot where PlayerLaunchListener passes its scale
     * value.
     */
    public final float rating;

    public final Dialog dialog;

    public StreamLaunchListener(CastStreamCallback holder, Media media, int position, String name, String language, ArrayList arrayList, String host, Integer season, String server, String quality, String label, String description, String image, String subtitle, String tag, Integer width, Integer height, float rating, Dialog dialog) {
        this.holder = holder;
        this.media = media;
        this.position = position;
        this.name = name;
        this.language = language;
        this.list = arrayList;
        this.host = host;
        this.season = season;
        this.server = server;
        this.quality = quality;
        this.label = label;
        this.description = description;
        this.image = image;
        this.subtitle = subtitle;
        this.tag = tag;
        this.width = width;
        this.height = height;
        this.rating = rating;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Unlike PlayerLaunchListener, the URL comes from the first quality option rather than the
        // stream link, and the media's external id and the tag are passed. The stream link at
        // position still supplies episode id, link flag and player option, extra and mode. An
        // empty option list, empty groups or episodes, or an out-of-range position throw before
        // the activity starts.
        holder.host.screen.playbackRequest = (PlaybackRequest.create(media.getId(), null, ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getEpisodeId(), name, language, ((QualityOption) list.get(0)).url, host, null, season, server, quality, label, description, image, null, subtitle, media.getBadgeFlag(), ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getLinkFlag(), null, media.getExternalId(), tag, width, height, holder.host.screen.currentSeason, media.getName(), rating, ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getPlayerOption(), ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getPlayerExtra(), ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getPlayerMode()));
        Intent intent = new Intent(holder.host.screen.context, EasyPlexMainPlayer.class);
        // Uses the same two extra keys as PlayerLaunchListener, with the request under one and the
        // media under the other.
        intent.putExtra("easyplex_media_key", holder.host.screen.playbackRequest);
        intent.putExtra("movie", media);
        holder.host.screen.context.startActivity(intent);
        // Hidden last, so a launch that throws leaves the dialog open.
        dialog.hide();
    }
}
