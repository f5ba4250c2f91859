/*
 * Reads the video at the picked row from the media's video list and takes one of three paths: the
 * embed screen gets the link, a new resolver gets the link and reports to a
 * QualitySelectionListener, or a playback request is built and started in the player. The dialog
 * is dismissed after whichever path ran.
 */
package callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;

import app.player.callbacks.QualitySelectionListener;
import app.util.Constants;
import app.util.StringUtils;
import links.MediaLink;
import player.controls.PlayerController;
import playback.PlaybackRequest;
import resolver.LinkResolver;
import resolver.ResolverKeys;

/**
 * The viewer picked one of a movie's servers in the player: an embedded video opens the embed
 * screen, a host link is resolved into qualities first, any other link plays at once.
 */
public final class QualityClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final EasyPlexMainPlayer player;
    public final Media media;

    public QualityClickListener(EasyPlexMainPlayer player, Media media, int kind) {
        this.kind = kind;
        this.player = player;
        this.media = media;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes media.getVideos() directly, so the dialog rows must be in the same order
        // as that list.
        MediaLink video = media.getVideos().get(which);
        String link = video.getLink();
        String quality = video.getServer();
        int storage = video.getHls();
        // Each pass overwrites genreName, so the last genre wins; with no genres, the player's
        // earlier value stays.
        for (int m = 0; m < media.getGenres().size(); ++m) {
            player.genreName = media.getGenres().get(m).getName();
        }
        if (video.getEmbed() == 1) {
            Intent intent = new Intent(player, EmbedActivity.class);
            intent.putExtra("link", link);
            player.startActivity(intent);
        } else if (video.getSupportedHosts() == 1) {
            player.subtitleLoader = new LinkResolver(player);
            // The API key is a static field and is set only when the settings hold a resolver key;
            // otherwise the value from an earlier call stays.
            if (player.settingsProvider.getSettings().getResolverKey() != null && !StringUtils.isListEmpty(player.settingsProvider)) {
                LinkResolver.apiKey = ResolverKeys.fromSettings(player.settingsProvider, player.subtitleLoader);
            }
            LinkResolver.userAgent = Constants.USER_AGENT;
            // The listener is set before resolve so that the resolved qualities reach it with this
            // media and row.
            player.subtitleLoader.listener = new QualitySelectionListener(player, media, which);
            player.subtitleLoader.resolve(link);
        } else {
            PlayerController controller = (PlayerController) player.getControls();
            // The media id fills both id positions, and the HLS and DRM flags are read from the
            // player's controls at this moment.
            player.currentPlayback = PlaybackRequest.create(String.valueOf(media.getId()), String.valueOf(media.getId()), quality, "0", media.getTitle(),
                    link, media.getOverview(), null, null, null, null, null, null, null, null, null, media.getPremium(), storage, null,
                    media.getTmdbId(), media.getPosterPath(), controller.hlsFlag.get(), controller.drmFlag.get(),
                    player.genreName, null, media.getVoteAverage(), video.getHeader(), video.getUserAgent(), video.getDrm());
            player.startPlayback(player.currentPlayback);
        }
        dialog.dismiss();
    }
}
