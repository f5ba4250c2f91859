/*
 * Click handler that starts the player for one stream link of an anime. It holds values captured
 * at creation. On click it builds a PlaybackRequest from them plus the link at position in the
 * first episode of the media's first source group. It stores that request on the holder's screen,
 * launches the player activity with the request and the media, then hides the dialog.
 */
package app.ui.handlers;

import episodes.Episode;
import episodes.StreamLink;
import playback.PlaybackRequest;
import sources.MediaSourceGroup;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

public final class PlayerLaunchListener implements View.OnClickListener {
    public final DetailScreen.FeaturedHolder holder;

    public final Media media;

    /**
     * Index into the stream links of the first episode of the first source group; it must still be
     * in range when the click fires.
     */
    public final int position;

    public final String name;

    public final String language;

    public final Integer season;

    public final String host;

    public final String link;

    public final String server;

    public final String quality;

    public final String label;

    public final String description;

    public final String image;

    public final Integer width;

    public final Integer height;

    public final float scale;

    public final Dialog dialog;

    public PlayerLaunchListener(DetailScreen.FeaturedHolder holder, Media media, int position, String extra, String name, String language, Integer season, String host, String link, String server, String quality, String label, String description, String image, Integer width, Integer height, float scale, Dialog dialog) {
        this.holder = holder;
        this.media = media;
        this.position = position;
        this.name = name;
        this.language = language;
        this.season = season;
        this.host = host;
        this.link = link;
        this.server = server;
        this.quality = quality;
        this.label = label;
        this.description = description;
        this.image = image;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The same link is looked up again for each of its six fields: episode id, link URL, link
        // flag, player option, extra and mode. Empty source groups or episodes, or an out-of-range
        // position, throw IndexOutOfBoundsException here, before any activity starts. The type is
        // fixed to anime, and the screen's current season is passed alongside the captured season.
        holder.screen.playbackRequest = (PlaybackRequest.create(media.getId(), null, ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getEpisodeId(), "anime", name, ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getLink(), language, null, season, host, link, server, quality, label, null, description, media.getBadgeFlag(), ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getLinkFlag(), null, null, image, width, height, holder.screen.currentSeason, media.getName(), scale, ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getPlayerOption(), ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getPlayerExtra(), ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0)).getStreamLinks().get(position)).getPlayerMode()));
        Intent intent = new Intent(holder.screen.context, EasyPlexMainPlayer.class);
        // The request is both kept on the screen and sent as an extra, so the screen holds the
        // last launched request.
        intent.putExtra("easyplex_media_key", holder.screen.playbackRequest);
        intent.putExtra("movie", media);
        holder.screen.context.startActivity(intent);
        // Hidden only after startActivity returns, so the dialog stays open if building the
        // request throws.
        dialog.hide();
    }
}
