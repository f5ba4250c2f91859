/*
 * Handles the choice made in a list dialog of stream links, where the clicked index picks one
 * link. In the movie case the link comes from the media's links list, and in the two series cases
 * it comes from the streams of the first episode of the first season. Each branch tests the link
 * in a fixed order. Embed links open EmbedActivity, links flagged for resolving go through a
 * resolver whose listener carries playback on, and the rest play locally or go to a connected cast
 * session. The series cases also write static fields on Constants and LinkResolver, which keep
 * their values after the click.
 */
package app.ads.callbacks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.moviedetails.MovieNotificationLaunchActivity;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;

import ads.EpisodeAdapter;
import ads.QualityPicker;

import episodes.Episode;
import episodes.StreamLink;
import playback.PlaybackRequest;
import sources.MediaSourceGroup;
import app.util.Constants;
import app.util.ImageLoader;
import links.MediaLink;
import resolver.LinkResolver;
import app.cast.CastController;
import app.cast.CastController.CastMediaHandler;
import series.CastOptionListener;
import series.SerieAppPlayerOptionListener;
import app.details.StreamConnectCallback;
import app.ui.handlers.DialogActionClickListener;
import app.ui.handlers.PlayerOptionClickListener;
import app.ui.listeners.SwitchDialogDismissListener;

import java.util.Iterator;
import java.util.Objects;

/**
 * Routes a click on a choice dialog to one of several screens. `kind` picks the branch and fixes
 * the runtime types of `owner` and `item`. 0 is MovieNotificationLaunchActivity with Media, 1 is
 * EpisodeAdapter with Media, 2 is CastMediaHandler with Media; any other value does nothing.
 * A mismatched pair fails with ClassCastException on click, not at construction.
 */
public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * All three fields are final and set once in the constructor; onClick casts them again on
     * every click.
     */
    public final Object item;
    public final int kind;
    public final Object owner;

    /**
     * Arguments arrive as owner, item, kind. They are stored without checks, so a null or wrongly
     * typed value only surfaces when onClick runs.
     */
    public DialogChoiceListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.item = obj2;
    }

    /**
     * The index i is the position of the chosen row and is used directly as an index into the
     * links or streams list. The dialog rows must therefore be in the same order as that list, and
     * an index outside it throws IndexOutOfBoundsException.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                MovieNotificationLaunchActivity movieNotificationLaunchActivity = (MovieNotificationLaunchActivity) this.owner;
                Media media = (Media) this.item;
                // A null owner fails here with a NullPointerException, before any link is read.
                Objects.requireNonNull(movieNotificationLaunchActivity);
                // Embed is tested first, so a link with embed 1 opens in EmbedActivity even if its
                // needsResolve flag is also 1.
                if (((MediaLink) media.getLinks().get(i)).getEmbed() == 1) {
                    String link = ((MediaLink) media.getLinks().get(i)).getLink();
                    Intent intent = new Intent(movieNotificationLaunchActivity, EmbedActivity.class);
                    intent.putExtra("link", link);
                    movieNotificationLaunchActivity.startActivity(intent);
                    // finish removes the launch activity, so it is not kept behind the embed
                    // screen.
                    movieNotificationLaunchActivity.finish();
                    return;
                } else if (((MediaLink) media.getLinks().get(i)).getNeedsResolve() == 1) {
                    // Resolving the link and everything after it are left to the activity's
                    // resolveStream, which gets the same media and index.
                    movieNotificationLaunchActivity.resolveStream(media, i);
                    return;
                } else {
                    // Casting is used only when a session exists and reports connected. A null
                    // session or a disconnected one falls through to local playback.
                    Session session = movieNotificationLaunchActivity.castSession;
                    if (session == null || !session.isConnected()) {
                        // Player choice 1 shows a chooser of players. Any other value starts the
                        // built-in streaming at once, passing the activity's streamExtra.
                        if (movieNotificationLaunchActivity.settingsManager.getSettings().getPlayerChoice() == 1) {
                            movieNotificationLaunchActivity.showPlayerChooser(media, i, ((MediaLink) media.getLinks().get(i)).getLink(), (MediaLink) media.getLinks().get(i));
                            return;
                        }
                        movieNotificationLaunchActivity.startStreaming(media, i, movieNotificationLaunchActivity.streamExtra, ((MediaLink) media.getLinks().get(i)).getLink(), (MediaLink) media.getLinks().get(i));
                        return;
                    }
                    // The cast path passes the activity's stored genre and its cast container view
                    // along with the link.
                    ImageLoader.castStream(movieNotificationLaunchActivity, media, movieNotificationLaunchActivity.mediaGenre, ((MediaLink) media.getLinks().get(i)).getLink(), movieNotificationLaunchActivity.binding.castContainer);
                    return;
                }
            case 1:
                EpisodeAdapter episodeAdapter = (EpisodeAdapter) this.owner;
                Media media2 = (Media) this.item;
                Objects.requireNonNull(episodeAdapter);
                // The chosen stream's header replaces the static Constants.header only when it is
                // non-null and non-empty. Otherwise the value left by an earlier stream stays in
                // place for later requests.
                if (!(((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getHeader() == null || ((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getHeader().isEmpty())) {
                    Constants.header = ((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getHeader();
                }
                // The same rule applies to the user agent: an empty or null value leaves the
                // previous static Constants.userAgent untouched.
                if (!(((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getUserAgent() == null || ((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getUserAgent().isEmpty())) {
                    Constants.userAgent = ((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getUserAgent();
                }
                // Every value below comes from season 0, episode 0. An empty seasons or episodes
                // list throws IndexOutOfBoundsException before anything starts.
                String seasonId = String.valueOf(((MediaSourceGroup) media2.getSeasons().get(0)).getSeasonId());
                // parseInt throws NumberFormatException when the episode number text is null or
                // not an integer, for example "3a".
                Integer episodeNumber = Integer.valueOf(Integer.parseInt(((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getEpisodeNumber()));
                String episodeName = ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getName();
                String episodeId = String.valueOf(((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getEpisodeId());
                String seasonNumber = ((MediaSourceGroup) media2.getSeasons().get(0)).getSeasonNumber();
                // currentSeason and seasonNumber hold the same value, as do currentEpisodeId and
                // episodeId; each fills its own slot in the requests built below.
                String currentSeason = ((MediaSourceGroup) media2.getSeasons().get(0)).getSeasonNumber();
                String currentEpisodeId = String.valueOf(((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getEpisodeId());
                String stillPath = ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStillPath();
                // parseFloat throws NumberFormatException on non-numeric text and
                // NullPointerException on null.
                float voteAverage = Float.parseFloat(((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getVoteAverage());
                String server = ((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getServer();
                // Worked example: season "2", episode number "5" and name "Pilot" give "S02E5 :
                // Pilot". The episode number is not padded.
                String title = "S0" + seasonNumber + "E" + ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getEpisodeNumber() + " : " + ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getName();
                String link = ((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getLink();
                String posterPath = media2.getPosterPath();
                Integer introStart = ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getIntroStart();
                Integer introEnd = ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getIntroEnd();
                int hls = ((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getHls();
                int drm = ((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getDrm();
                String drmUuid = ((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getDrmUuid();
                String drmLicenseUri = ((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getDrmLicenseUri();
                // Each step overwrites genreName, so the adapter ends with the last genre's name.
                // With no genres, the value from a previous click stays.
                Iterator<Genre> it = media2.getGenres().iterator();
                while (it.hasNext()) {
                    episodeAdapter.genreName = it.next().getName();
                }
                // As in the movie case, embed is tested before needsResolve.
                if (((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getEmbed() == 1) {
                    Intent intent2 = new Intent(episodeAdapter.context, EmbedActivity.class);
                    intent2.putExtra("link", link);
                    episodeAdapter.context.startActivity(intent2);
                    return;
                } else if (((StreamLink) ((Episode) ((MediaSourceGroup) media2.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getNeedsResolve() == 1) {
                    // A new resolver is built on every click, but apiKey and userAgent are assigned
                    // through the class, so they are shared by all resolver instances.
                    episodeAdapter.linkResolver = new LinkResolver(episodeAdapter.context);
                    // The API key is copied into the static LinkResolver.apiKey only when the
                    // setting is non-empty. Otherwise the key set by an earlier click stays.
                    if (!(episodeAdapter.settings.getSettings().getResolverApiKey() == null || episodeAdapter.settings.getSettings().getResolverApiKey().isEmpty())) {
                        LinkResolver linkResolver = episodeAdapter.linkResolver;
                        String apiKey = episodeAdapter.settings.getSettings().getResolverApiKey();
                        Objects.requireNonNull(linkResolver);
                        LinkResolver.apiKey = apiKey;
                    }
                    LinkResolver linkResolver2 = episodeAdapter.linkResolver;
                    String token = Constants.appToken;
                    Objects.requireNonNull(linkResolver2);
                    // The static user agent is set to the app token, not to the stream's user
                    // agent stored in Constants above.
                    LinkResolver.userAgent = token;
                    // QualityPicker carries all the episode data collected above, so playback can
                    // be built once the resolver reports. The "1" sits in the same position as in
                    // the direct PlaybackRequest below.
                    episodeAdapter.linkResolver.listener = new QualityPicker(episodeAdapter, media2, server, "1", title, stillPath, episodeNumber, seasonNumber, currentEpisodeId, seasonId, episodeName, currentSeason, episodeId, hls, posterPath, introStart, introEnd, voteAverage, drmUuid, drmLicenseUri, drm);
                    // The listener is assigned before resolve is called with the stream's link.
                    episodeAdapter.linkResolver.resolve(link);
                    return;
                } else {
                    // For links that need neither embedding nor resolving, the request is built
                    // straight from the collected fields plus the media's id, backdrop, type and
                    // language, with null in the slots this path has no value for. The context is
                    // then cast to EasyPlexMainPlayer, so this adapter must live in that activity.
                    episodeAdapter.playbackSource = PlaybackRequest.create(media2.getId(), null, server, "1", title, link, stillPath, null, episodeNumber, seasonNumber, currentEpisodeId, seasonId, episodeName, currentSeason, null, episodeId, media2.getBackdropPath(), hls, null, media2.getMediaType(), posterPath, introStart, introEnd, episodeAdapter.genreName, media2.getLanguage(), voteAverage, drmUuid, drmLicenseUri, drm);
                    ((EasyPlexMainPlayer) episodeAdapter.context).startPlayback(episodeAdapter.playbackSource);
                    return;
                }
            case 2:
                CastMediaHandler castMediaHandler = (CastMediaHandler) this.owner;
                Media media3 = (Media) this.item;
                Objects.requireNonNull(castMediaHandler);
                // The same first-season, first-episode stream list is used here, and the outer
                // controller supplies the context.
                if (((StreamLink) ((Episode) ((MediaSourceGroup) media3.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getEmbed() == 1) {
                    Intent intent3 = new Intent(castMediaHandler.outer.context, EmbedActivity.class);
                    intent3.putExtra("link", ((StreamLink) ((Episode) ((MediaSourceGroup) media3.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getLink());
                    castMediaHandler.outer.context.startActivity(intent3);
                    return;
                } else if (((StreamLink) ((Episode) ((MediaSourceGroup) media3.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getNeedsResolve() == 1) {
                    // A fresh resolver is stored on the outer CastController. The static apiKey
                    // and userAgent follow the same rules as in the episode case.
                    castMediaHandler.outer.linkResolver = new LinkResolver(castMediaHandler.outer.context);
                    if (!(castMediaHandler.outer.settingsManager.getSettings().getResolverApiKey() == null || castMediaHandler.outer.settingsManager.getSettings().getResolverApiKey().isEmpty())) {
                        LinkResolver linkResolver3 = castMediaHandler.outer.linkResolver;
                        CastController adapter = castMediaHandler.outer;
                        String apiKey2 = adapter.settingsManager.getSettings().getResolverApiKey();
                        Objects.requireNonNull(linkResolver3);
                        LinkResolver.apiKey = apiKey2;
                    }
                    LinkResolver linkResolver4 = castMediaHandler.outer.linkResolver;
                    String token2 = Constants.appToken;
                    Objects.requireNonNull(linkResolver4);
                    LinkResolver.userAgent = token2;
                    LinkResolver linkResolver5 = castMediaHandler.outer.linkResolver;
                    // StreamConnectCallback gets the handler and media and carries on once the
                    // resolver reports.
                    linkResolver5.listener = new StreamConnectCallback(castMediaHandler, media3);
                    linkResolver5.resolve(((StreamLink) ((Episode) ((MediaSourceGroup) media3.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getLink());
                    return;
                } else {
                    // Unlike the movie case, the session is looked up from the shared CastContext
                    // at click time rather than read from a stored field.
                    Session currentCastSession = CastContext.getSharedInstance(castMediaHandler.outer.context).getSessionManager().getCurrentCastSession();
                    if (currentCastSession == null || !currentCastSession.isConnected()) {
                        if (castMediaHandler.outer.settingsManager.getSettings().getPlayerChoice() == 1) {
                            // Builds the player chooser. Feature 1 hides the window title, the
                            // background is made transparent, and the layout uses gravity 80
                            // (bottom) with width and height -1 (match parent).
                            Dialog dialog = new Dialog(castMediaHandler.outer.context);
                            dialog.requestWindowFeature(1);
                            dialog.setContentView(R.layout.dialog_bottom_stream);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            // copyFrom starts from the window's current attributes, so only
                            // gravity and size differ.
                            layoutParams.copyFrom(dialog.getWindow().getAttributes());
                            layoutParams.gravity = 80;
                            layoutParams.width = -1;
                            layoutParams.height = -1;
                            // The four rows must exist in the dialog_bottom_stream layout; a
                            // missing id gives null and a NullPointerException when its listener
                            // is set.
                            LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                            LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                            LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                            LinearLayout linearLayout4 = (LinearLayout) dialog.findViewById(R.id.webCast);
                            // Each row gets the same handler, media, index and dialog, so the
                            // chosen player works on the same stream link.
                            linearLayout.setOnClickListener(new DialogActionClickListener(castMediaHandler, media3, i, dialog, 1));
                            linearLayout2.setOnClickListener(new PlayerOptionClickListener(castMediaHandler, media3, i, dialog, 2));
                            linearLayout4.setOnClickListener(new CastOptionListener(castMediaHandler, media3, i, dialog, 0));
                            linearLayout3.setOnClickListener(new SerieAppPlayerOptionListener(castMediaHandler, media3, i, dialog, 0));
                            dialog.show();
                            dialog.getWindow().setAttributes(layoutParams);
                            // The close button gets a SwitchDialogDismissListener with kind 9.
                            dialog.findViewById(R.id.bt_close).setOnClickListener(new SwitchDialogDismissListener(dialog, 9));
                            dialog.show();
                            dialog.getWindow().setAttributes(layoutParams);
                            return;
                        }
                        // With no chooser, playback starts directly with the link and the media's
                        // type.
                        castMediaHandler.startPlayer(media3, ((StreamLink) ((Episode) ((MediaSourceGroup) media3.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getLink(), media3.getMediaType());
                        return;
                    }
                    // A connected session sends the chosen link to the cast device instead.
                    castMediaHandler.startCast(media3, ((StreamLink) ((Episode) ((MediaSourceGroup) media3.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(i)).getLink());
                    return;
                }
        }
    }
}
