/*
 * Acts on the choice made in a stream list dialog, where which indexes the chosen entry. Type 0
 * reads the link from the first episode of the first season, and any other type reads it from the
 * media's videos. Non-empty header and user agent values are first copied into static Constants
 * fields, then one route is taken in this order: an embed link opens EmbedActivity, a link needing
 * resolution is resolved, no connected cast session leads to a player-chooser dialog or direct
 * playback, and otherwise the link is cast. The host's adapter holds shared state written here:
 * genre, linkResolver and playbackKey.
 */
package app.ui.handlers;

import episodes.Episode;
import episodes.StreamLink;
import sources.MediaSourceGroup;
import app.util.Constants;
import links.MediaLink;
import resolver.LinkResolver;
import playback.PlaybackRequest;

import app.ui.listeners.DialogActionListener2;
import app.ui.listeners.DialogDismissClickListener2;
import app.ui.listeners.DialogHideClickListener;
import app.ui.listeners.DismissClickListener2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.google.android.gms.cast.framework.CastSession;

import java.util.Objects;

public final class StreamChoiceListener implements DialogInterface.OnClickListener {
    // 0: the choice is a stream of the first episode, otherwise one of the media's videos
    public final int type;
    /**
     * Supplies the adapter whose context, settings and shared fields are used, and the play and
     * cast methods.
     */
    public final MediaAdapter.MediaDetailsHost host;
    public final Media media;
    /**
     * May be null; null or a disconnected session means local playback.
     */
    public final CastSession castSession;

    public StreamChoiceListener(MediaAdapter.MediaDetailsHost host, Media media, CastSession castSession, int type) {
        this.type = type;
        this.host = host;
        this.media = media;
        this.castSession = castSession;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0: {
                MediaAdapter.MediaDetailsHost mediaDetailsHost = this.host;
                Media media = this.media;
                CastSession castSession = this.castSession;
                // Throws NullPointerException for a null host before any static state is touched.
                Objects.requireNonNull(mediaDetailsHost);
                // Assumes at least one season holding at least one episode. The header is
                // overwritten only when the link's header is non-empty, so otherwise the value
                // from an earlier choice stays in Constants.header.
                if (!(((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getHeader() == null || ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getHeader().isEmpty())) {
                    Constants.header = ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getHeader();
                }
                // The same rule holds for the user agent, which later also feeds
                // LinkResolver.userAgent.
                if (!(((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getUserAgent() == null || ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getUserAgent().isEmpty())) {
                    Constants.userAgent = ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getUserAgent();
                }
                String seasonId = String.valueOf(((MediaSourceGroup) media.getSeasons().get(0)).getId());
                // parseInt throws NumberFormatException for a non-numeric episode number; "5"
                // becomes 5.
                Integer episodeNumber = Integer.valueOf(Integer.parseInt(((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getEpisodeNumber()));
                String episodeName = ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getName();
                String episodeId = String.valueOf(((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getId());
                String seasonNumber = ((MediaSourceGroup) media.getSeasons().get(0)).getSeasonNumber();
                String currentSeasonNumber = ((MediaSourceGroup) media.getSeasons().get(0)).getSeasonNumber();
                String currentEpisodeId = String.valueOf(((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getId());
                String episodeImage = ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getImagePath();
                // parseFloat throws for a null or non-numeric vote average; "7.5" becomes 7.5f.
                float voteAverage = Float.parseFloat(((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getVoteAverage());
                String server = ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getServer();
                // The "S0" prefix is fixed. Season "2", episode "5", name "Pilot" gives "S02E5 :
                // Pilot", while season "12" gives "S012E5 : Pilot".
                String episodeTitle = "S0" + seasonNumber + "E" + ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getEpisodeNumber() + " : " + ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getName();
                String posterPath = media.getPosterPath();
                Integer markerFlag = ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getMarkerFlag();
                Integer markerPosition = ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getMarkerPosition();
                int formatFlag = ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getFormatFlag();
                int protectionFlag = ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getProtectionFlag();
                String protectionUrl = ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getProtectionUrl();
                String protectionId = ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getProtectionId();
                // Each genre overwrites the adapter field, so the last genre's name is kept. An
                // empty list leaves the previous value, which later goes into the playback
                // request.
                for (Genre genre : media.getGenres()) {
                    mediaDetailsHost.adapter.genre = genre.getName();
                }
                // Embed is checked first, so an embed link opens EmbedActivity even if it also
                // needs resolving or a cast session is connected.
                if (((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getEmbed() == 1) {
                    Intent embedIntent = new Intent(mediaDetailsHost.adapter.context, EmbedActivity.class);
                    embedIntent.putExtra("link", ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getLink());
                    mediaDetailsHost.adapter.context.startActivity(embedIntent);
                } else if (((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getNeedsResolve() == 1) {
                    // Each resolving click replaces the adapter's resolver. The key is static and
                    // set only when the configured one is non-empty, so otherwise it keeps its
                    // earlier value. The user agent is always set.
                    mediaDetailsHost.adapter.linkResolver = new LinkResolver(mediaDetailsHost.adapter.context);
                    // The key is read from the config each time, and the static is written only
                    // when it is non-empty.
                    if (!(mediaDetailsHost.adapter.settings.getConfig().getResolverKey() == null || mediaDetailsHost.adapter.settings.getConfig().getResolverKey().isEmpty())) {
                        LinkResolver linkResolver = mediaDetailsHost.adapter.linkResolver;
                        String resolverKey = mediaDetailsHost.adapter.settings.getConfig().getResolverKey();
                        Objects.requireNonNull(linkResolver);
                        LinkResolver.apiKey = resolverKey;
                    }
                    LinkResolver baseUrlResolver = mediaDetailsHost.adapter.linkResolver;
                    Objects.requireNonNull(baseUrlResolver);
                    // Constants.userAgent may still hold a value from an earlier choice if this
                    // link had none.
                    LinkResolver.userAgent = Constants.userAgent;
                    // The listener is attached before resolve() is called and is built from the
                    // episode details gathered above, the server, the index and the protection
                    // fields.
                    mediaDetailsHost.adapter.linkResolver.listener = new MediaOwner(mediaDetailsHost, castSession, media, server, "1", episodeTitle, which, episodeImage, episodeNumber, seasonNumber, currentEpisodeId, seasonId, episodeName, currentSeasonNumber, episodeId, formatFlag, posterPath, markerFlag, markerPosition, voteAverage, protectionUrl, protectionId, protectionFlag);
                    mediaDetailsHost.adapter.linkResolver.resolve(((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getLink());
                } else if (castSession == null || !castSession.isConnected()) {
                    // A player-chooser value of 1 shows a bottom dialog of player options; any
                    // other value starts the built-in player directly.
                    if (mediaDetailsHost.adapter.settings.getConfig().getPlayerChooser() == 1) {
                        Dialog dialog = new Dialog(mediaDetailsHost.adapter.context);
                        // Window.FEATURE_NO_TITLE removes the title bar, and setCancelable(false)
                        // makes back presses leave the dialog open, so bt_close is the way out.
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_bottom_stream);
                        dialog.setCancelable(false);
                        // A ColorDrawable of 0 is fully transparent, so only the layout's own
                        // background shows.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        // The params start from the window's current attributes; only gravity
                        // (Gravity.BOTTOM) and full width and height (MATCH_PARENT) are changed.
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.gravity = 80;
                        layoutParams.width = -1;
                        layoutParams.height = -1;
                        LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                        LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                        LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                        LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
                        // Each option is wired with the host, media, index and this dialog so its
                        // listener can act on the same choice and close the chooser.
                        vlcLayout.setOnClickListener(new RewardAdClickListener(mediaDetailsHost, media, which, dialog, 0));
                        mxPlayerLayout.setOnClickListener(new DialogHideClickListener(mediaDetailsHost, media, which, dialog, 1));
                        webCastLayout.setOnClickListener(new DialogActionListener2(mediaDetailsHost, media, which, dialog, 3));
                        // Only the built-in player option receives the full episode details,
                        // because it builds its own playback request.
                        easyplexLayout.setOnClickListener(new MediaPlayClickListener(mediaDetailsHost, media, server, "1", episodeTitle, which, episodeImage, episodeNumber, seasonNumber, currentEpisodeId, seasonId, episodeName, currentSeasonNumber, episodeId, formatFlag, posterPath, markerFlag, markerPosition, voteAverage, dialog));
                        // The layout params are applied after show(), and the show-and-apply pair
                        // runs again after the close button is wired.
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener2(dialog, 8));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                    } else {
                        // The request is stored on the adapter before the intent is built. It
                        // combines the episode fields above with media fields, the adapter's genre
                        // and the link's protection fields; nulls fill the slots this path has no
                        // value for.
                        mediaDetailsHost.adapter.playbackKey = PlaybackRequest.create(media.getId(), null, server, "1", episodeTitle, ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getLink(), episodeImage, null, episodeNumber, seasonNumber, currentEpisodeId, seasonId, episodeName, currentSeasonNumber, null, episodeId, media.getExternalId(), formatFlag, null, media.getBackdropPath(), posterPath, markerFlag, markerPosition, mediaDetailsHost.adapter.genre, media.getOverview(), voteAverage, ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getProtectionUrl(), ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getProtectionId(), ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getProtectionFlag());
                        Intent playerIntent = new Intent(mediaDetailsHost.adapter.context, EasyPlexMainPlayer.class);
                        // The player receives both the request under "easyplex_media_key" and the
                        // whole media under "movie".
                        playerIntent.putExtra("easyplex_media_key", mediaDetailsHost.adapter.playbackKey);
                        playerIntent.putExtra("movie", media);
                        mediaDetailsHost.adapter.context.startActivity(playerIntent);
                    }
                } else {
                    // With a connected cast session, the first episode and the chosen link are
                    // sent to the host's cast method instead of a local player.
                    mediaDetailsHost.playCast((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0), castSession, ((StreamLink) ((Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0)).getLinks().get(which)).getLink(), media);
                }
                // Type 0 returns without dismissing the choice dialog.
                return;
            }
            default: {
                MediaAdapter.MediaDetailsHost mediaDetailsHost = this.host;
                Media media = this.media;
                CastSession castSession = this.castSession;
                Objects.requireNonNull(mediaDetailsHost);
                // The same header and user agent rules apply, read from the video at which.
                if (!(((MediaLink) media.getVideos().get(which)).getHeader() == null || ((MediaLink) media.getVideos().get(which)).getHeader().isEmpty())) {
                    Constants.header = ((MediaLink) media.getVideos().get(which)).getHeader();
                }
                if (!(((MediaLink) media.getVideos().get(which)).getUserAgent() == null || ((MediaLink) media.getVideos().get(which)).getUserAgent().isEmpty())) {
                    Constants.userAgent = ((MediaLink) media.getVideos().get(which)).getUserAgent();
                }
                // As in type 0, embed wins over resolving and casting.
                if (((MediaLink) media.getVideos().get(which)).getEmbed() == 1) {
                    Intent embedIntent = new Intent(mediaDetailsHost.adapter.context, EmbedActivity.class);
                    embedIntent.putExtra("link", ((MediaLink) media.getVideos().get(which)).getLink());
                    mediaDetailsHost.adapter.context.startActivity(embedIntent);
                    dialogInterface.dismiss();
                } else if (((MediaLink) media.getVideos().get(which)).getNeedsResolve() == 1) {
                    // Resolution is delegated to the host together with the index and the chosen
                    // link object.
                    mediaDetailsHost.playFromLink(media, which, (MediaLink) media.getVideos().get(which));
                } else if (castSession == null || !castSession.isConnected()) {
                    if (mediaDetailsHost.adapter.settings.getConfig().getPlayerChooser() == 1) {
                        Dialog dialog = new Dialog(mediaDetailsHost.adapter.context);
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.dialog_bottom_stream);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.gravity = 80;
                        layoutParams.width = -1;
                        layoutParams.height = -1;
                        LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                        LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                        LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                        LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
                        // The chooser here wires different listener classes from type 0, each with
                        // the same host, media, index and dialog.
                        vlcLayout.setOnClickListener(new FeaturedLinkOpenClickListener(mediaDetailsHost, media, which, dialog, 1));
                        mxPlayerLayout.setOnClickListener(new QueueOptionClickListener(mediaDetailsHost, media, which, dialog, 1));
                        webCastLayout.setOnClickListener(new FeaturedVlcOrWebCastClickListener(mediaDetailsHost, media, which, dialog, 1));
                        easyplexLayout.setOnClickListener(new DialogActionClickListener(mediaDetailsHost, media, which, dialog, 0));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener2(dialog, 7));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                    } else {
                        // Without the chooser, the host plays the video's link directly.
                        mediaDetailsHost.playMedia(media, which, ((MediaLink) media.getVideos().get(which)).getLink());
                    }
                } else {
                    // A connected session casts the chosen video's link through the host.
                    mediaDetailsHost.castMedia(media, castSession, ((MediaLink) media.getVideos().get(which)).getLink());
                }
                // Every path of this type reaches this dismiss, so the embed path calls dismiss
                // twice.
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
