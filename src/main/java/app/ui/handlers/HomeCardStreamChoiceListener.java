/*
 * Handles a tap in one of three stream-source dialogs and sends the chosen source to an embed
 * screen, a link resolver, a cast session, a player-chooser sheet or the built-in player. The kind
 * field picks the branch and decides how the untyped owner, media and data fields are cast: a
 * details host, a Media and a CastSession for 0; a quality listener, a Media and a list of
 * QualityOption for 1; a DialogAdapterB, a CommentsResponse and a History otherwise. The clicked
 * position indexes the first episode's links, or the quality list in kind 1. Branches read shared
 * settings and write shared state on their hosts or on Constants.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.playback.AdEvents;
import app.playback.DialogAdapterB;
import app.playback.StreamSourceCallback;
import app.streams.QualitySelectionListener;
import app.ui.listeners.DialogActionListener3;
import app.ui.listeners.DialogClickListener4;
import app.ui.listeners.DialogDismissClickListener2;
import app.ui.listeners.DismissDialogListener;
import app.ui.listeners.DialogOptionClickListener;
import app.ui.listeners.PlayerOptionClickListener;
import app.ui.listeners.StreamChoiceClickListener;
import app.listeners2.ActionClickListener;

import playback.PlaybackRequest;
import app.util.Constants;
import resolver.LinkResolver;
import quality.QualityOption;

import com.dordalia.R;
import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.player.activities.EmbedActivity;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;
import java.util.Objects;

import responses.CommentsResponse;

public final class HomeCardStreamChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Held as Object so one class can serve all three dialogs; onClick casts it to Media in kinds
     * 0 and 1 and to CommentsResponse otherwise, so a mismatched type fails there with
     * ClassCastException.
     */
    public final Object media;
    /**
     * Cast to the host the branch works through: MediaAdapter.MediaDetailsHost,
     * QualitySelectionListener or DialogAdapterB.
     */
    public final Object owner;
    /**
     * Cast per branch to a CastSession, a list of QualityOption or a History; in kind 0 a null
     * session is accepted and only selects the non-cast path.
     */
    public final Object data;
    // Selects which of the three source dialogs this listener serves
    public final int kind;
	/**
	 * Arguments arrive as owner, media, data, index, an order that differs from the field order;
	 * the index becomes kind.
	 */
	public HomeCardStreamChoiceListener(Object ownerRef, Object mediaRef, Object dataRef, int index) {
        kind = index;
        owner = ownerRef;
        media = mediaRef;
        data = dataRef;
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0: {
                MediaAdapter.MediaDetailsHost helper = (MediaAdapter.MediaDetailsHost) this.owner;
                Media _media = (Media) this.media;
                CastSession castSession = (CastSession) this.data;
                Objects.requireNonNull(helper);
                // Only the first season and its first episode are read, so an empty seasons or
                // episodes list throws here before any link is looked at.
                String st = String.valueOf(_media.getSeasons().get(0).getSeasonId());
                // parseInt throws NumberFormatException when the episode number is not a plain
                // integer string; the rating parse below does the same for a non-numeric rating.
                Integer integer = Integer.parseInt(_media.getSeasons().get(0).getEpisodes().get(0).getEpisodeNumber());
                String title = _media.getSeasons().get(0).getEpisodes().get(0).getName();
                String num = String.valueOf(_media.getSeasons().get(0).getEpisodes().get(0).getEpisodeId());
                String s = _media.getSeasons().get(0).getSeasonNumber();
                String _s = _media.getSeasons().get(0).getSeasonNumber();
                String episodeNumber = String.valueOf(_media.getSeasons().get(0).getEpisodes().get(0).getEpisodeId());
                String _episodeTitle = _media.getSeasons().get(0).getEpisodes().get(0).getDetails();
                // Display title from the first season and episode, e.g. season "2", episode number
                // "5", name "Pilot" gives "S02E5 : Pilot".
                String finTitle = "S0" + s + "E" + _media.getSeasons().get(0).getEpisodes().get(0).getEpisodeNumber() + " : " + _media.getSeasons().get(0).getEpisodes().get(0).getName();
                String tit = _media.getTitle();
                Integer season = _media.getSeasons().get(0).getEpisodes().get(0).getSeasonIndex();
                Integer episode = _media.getSeasons().get(0).getEpisodes().get(0).getEpisodeIndex();
                float rating = Float.parseFloat(_media.getSeasons().get(0).getEpisodes().get(0).getRating());
                // Each pass overwrites currentGenre, so it ends holding the last genre's name;
                // with no genres it keeps whatever value it already had.
                for (Genre genre : _media.getGenres()) {

                    helper.adapter.currentGenre = genre.getName();
                }
                // Flags are tested in the order embed, then resolve, so a link with both set to 1
                // opens in EmbedActivity and is not resolved.
                if (_media.getSeasons().get(0).getEpisodes().get(0).getLinks().get(i).getEmbed() == 1){
                    Intent intent = new Intent(helper.adapter.context, EmbedActivity.class);
                    intent.putExtra("link", _media.getSeasons().get(0).getEpisodes().get(0).getLinks().get(i).getLink());
                    helper.adapter.context.startActivity(intent);
                } else if (_media.getSeasons().get(0).getEpisodes().get(0).getLinks().get(i).getResolve() == 1) {
                    // A new resolver is created for every resolved tap and stored on the shared
                    // adapter; the settings override becomes its apiKey only when non-null and
                    // non-empty, otherwise apiKey stays as the constructor left it.
                    helper.adapter.linkResolver = new LinkResolver(helper.adapter.context);
                    if (helper.adapter.settingsManager.getSettings().getResolverOverride() != null){
                        if (!helper.adapter.settingsManager.getSettings().getResolverOverride().isEmpty()){
                            LinkResolver resolver = helper.adapter.linkResolver;
                            String stream = helper.adapter.settingsManager.getSettings().getResolverOverride();
                            Objects.requireNonNull(resolver);
                            resolver.apiKey = stream;
                        }
                    }
                    LinkResolver resolver = helper.adapter.linkResolver;
                    String stream = Constants.resolverBase;
                    Objects.requireNonNull(resolver);
                    // userAgent comes from Constants.resolverBase whether or not the override
                    // applied.
                    resolver.userAgent = stream;

                    // The callback gets the same episode details as the direct player path, with
                    // "anime" as the type, and is attached before resolve starts so the result has
                    // a receiver.
                    helper.adapter.linkResolver.listener = new CastStreamCallback(helper, castSession, _media,i,"anime", finTitle, _episodeTitle, integer, s, episodeNumber, st, title, _s,
                            num,tit,season,episode,rating);
                    helper.adapter.linkResolver.resolve(_media.getSeasons().get(0).getEpisodes().get(0).getLinks().get(i).getLink());
                }else {
                    // A connected cast session takes priority over both local player options.
                    if (castSession != null && castSession.isConnected()) {

                        helper.castStream(_media.getSeasons().get(0).getEpisodes().get(0), castSession, _media.getSeasons().get(0).getEpisodes().get(0).getLinks().get(i).getLink(), _media);
                    } else {
                        // Setting value 1 shows a bottom sheet to pick VLC, MX Player, web cast or
                        // the built-in player; any other value starts the built-in player
                        // directly.
                        if (helper.adapter.settingsManager.getSettings().getExternalPlayerChooser() == 1) {

                            Dialog dialog = new Dialog(helper.adapter.context);
                            dialog.requestWindowFeature(1);

                            dialog.setContentView(R.layout.dialog_bottom_stream);
                            // Not cancelable, so the back key and outside taps do not close it;
                            // the bt_close button wired below is the way to dismiss it without
                            // choosing.
                            dialog.setCancelable(false);
                            // Color 0 is fully transparent, letting the layout's own background
                            // show.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                            // The params start as a copy of the window's current attributes, are
                            // then pinned to the bottom at full size, and are applied after show.
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            lp.copyFrom(dialog.getWindow().getAttributes());

                            lp.gravity = Gravity.BOTTOM;
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

                            final LinearLayout vlc = dialog.findViewById(R.id.vlc);
                            final LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
                            final LinearLayout easyPlexPlayer = dialog.findViewById(R.id.easyplexPlayer);
                            final LinearLayout webCast = dialog.findViewById(R.id.webCast);

                            // Each option listener gets the host, the Media, the tapped position
                            // and the dialog, so every option acts on the same link i.
                            vlc.setOnClickListener(new FeaturedVlcOrWebCastClickListener(helper, _media, i,dialog, 0));
                            mxPlayer.setOnClickListener(new QueueOptionClickListener(helper, _media, i,dialog, 0));
                            webCast.setOnClickListener(new WebCastClickListener(helper, _media, i,dialog, 0));
                            easyPlexPlayer.setOnClickListener(new PlayerLaunchListener(helper, _media,i, "anime",
                                    finTitle,_episodeTitle,integer,s,episodeNumber,
                                    st,title,_s,num,tit,season,episode,rating,dialog));
                            dialog.show();
                            dialog.getWindow().setAttributes(lp);



                            final View closeDialog = dialog.findViewById(R.id.bt_close);

                            closeDialog.setOnClickListener(new DialogDismissClickListener2(dialog, 6));

                            dialog.show();
                            dialog.getWindow().setAttributes(lp);
                        } else {
                            // The request carries the link's server, URL, request option and
                            // playback option, key and value, plus the episode details computed
                            // above and the genre left by the loop; it is kept on the adapter as
                            // well as sent in the intent.
                            helper.adapter.playbackRequest = PlaybackRequest.create(_media.getId(),null,_media.getSeasons().get(0).getEpisodes().get(0).getLinks().get(i).getServer(), "anime", finTitle, _media.getSeasons().get(0).getEpisodes().get(0).getLinks().get(i).getLink(),_episodeTitle,null,integer,
                                    s,episodeNumber, st, title, _s, null,
                                    num,_media.getArtwork(), _media.getSeasons().get(0).getEpisodes().get(0).getLinks().get(i).getRequestOption(), null,null,tit,season, episode, helper.adapter.currentGenre,_media.getReleaseInfo(),rating,_media.getSeasons().get(0).getEpisodes().get(0).getLinks().get(i).getPlaybackOption(),
                                    _media.getSeasons().get(0).getEpisodes().get(0).getLinks().get(i).getPlaybackKey(),_media.getSeasons().get(0).getEpisodes().get(0).getLinks().get(i).getPlaybackValue());
                            // The built-in player receives the request under "easyplex_media_key"
                            // and the Media under "movie".
                            Intent serviceIntent = new Intent(helper.adapter.context, EasyPlexMainPlayer.class);
                            serviceIntent.putExtra("easyplex_media_key", helper.adapter.playbackRequest);
                            serviceIntent.putExtra("movie", _media);
                            helper.adapter.context.startActivity(serviceIntent);

                        }
                    }
                }

                return;
            }
            case 1: {
                QualitySelectionListener listener = (QualitySelectionListener) this.owner;
                Media movie = (Media) media;
                ArrayList<QualityOption> download1 = (ArrayList<QualityOption>) data;
                // Kind 1 looks up the current cast session itself, through the resolver host's
                // context, instead of receiving one.
                CastSession castSession =CastContext.getSharedInstance(listener.resolver.host.context).getSessionManager().getCurrentCastSession();
                if (castSession != null && castSession.isConnected()){
                    // Casting uses only the chosen quality's url; the media's stream extra is
                    // passed only on the direct playback path.
                    listener.resolver.castMedia(movie, download1.get(i).url);

                } else {
                    // Same chooser rule as kind 0: 1 shows the option sheet, anything else plays
                    // at once.
                    if (listener.resolver.host.settingsManager.getSettings().getExternalPlayerChooser() == 1) {
                        Dialog dialog = new Dialog(listener.resolver.host.context);
                        dialog.requestWindowFeature(1);

                        dialog.setContentView(R.layout.dialog_bottom_stream);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());

                        lp.gravity = Gravity.BOTTOM;
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

                        final LinearLayout vlc = dialog.findViewById(R.id.vlc);
                        final LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
                        final LinearLayout easyPlexPlayer = dialog.findViewById(R.id.easyplexPlayer);
                        final LinearLayout webCast = dialog.findViewById(R.id.webCast);

                        // The option listeners receive the whole quality list and the position
                        // rather than a single url, so each can read entry i itself.
                        vlc.setOnClickListener(new MxPlayerListener(listener, download1, i,movie,dialog, 4));
                        mxPlayer.setOnClickListener(new DialogClickListener4(listener, download1, i,movie,dialog, 6));
                        webCast.setOnClickListener(new DialogActionListener3(listener, download1, i,movie,dialog, 7));
                        easyPlexPlayer.setOnClickListener(new PlayerOptionClickListener(listener, movie,download1, i,dialog, 6));
                        dialog.show();
                        dialog.getWindow().setAttributes(lp);


                        final View closeDialog = dialog.findViewById(R.id.bt_close);

                        closeDialog.setOnClickListener(new DismissDialogListener(dialog, 11));

                        dialog.show();
                        dialog.getWindow().setAttributes(lp);

                    } else {
                        // Plays the chosen quality's url together with the media's stream extra.
                        listener.resolver.playMedia(movie, download1.get(i).url, movie.getStreamExtra());

                    }
                }

                return;
            }
            default:{
                // Every kind other than 0 and 1 lands here and works on the first episode of a
                // CommentsResponse.
                DialogAdapterB adapterB = (DialogAdapterB) this.owner;
                CommentsResponse streamResponse = (CommentsResponse) this.media;
                History history_ = (History) this.data;
                Objects.requireNonNull(adapterB);
                // The link's primary and secondary extras overwrite the globals on Constants only
                // when non-null and non-empty; otherwise the value left by an earlier selection
                // stays in place for the next playback.
                if (streamResponse.getEpisodes().get(0).getLinks().get(i).getPrimaryExtra() != null){
                    if (!streamResponse.getEpisodes().get(0).getLinks().get(i).getPrimaryExtra().isEmpty()){
                        Constants.linkPrimaryExtra = streamResponse.getEpisodes().get(0).getLinks().get(i).getPrimaryExtra();
                    }
                }

                if (streamResponse.getEpisodes().get(0).getLinks().get(i).getSecondaryExtra() != null){
                    if (!streamResponse.getEpisodes().get(0).getLinks().get(i).getSecondaryExtra().isEmpty()){
                        Constants.linkSecondaryExtra = streamResponse.getEpisodes().get(0).getLinks().get(i).getSecondaryExtra();
                    }
                }

                if (streamResponse.getEpisodes().get(0).getLinks().get(i).getEmbed() == 1){
                    // Embedded links open through the details helper in AdEvents.ItemHolder rather
                    // than a direct intent.
                    AdEvents.ItemHolder.openEmbed(adapterB.details, streamResponse.getEpisodes().get(0).getLinks().get(i).getLink());
                }else if (streamResponse.getEpisodes().get(0).getLinks().get(i).getResolve() == 1){
                    // Same resolver setup as kind 0, but stored on the details events object: the
                    // override as apiKey when present, resolverBase as userAgent.
                    adapterB.details.events.linkResolver = new LinkResolver(adapterB.details.events.context);
                    if (adapterB.details.events.settingsManager.getSettings().getResolverOverride() != null){
                        if (!adapterB.details.events.settingsManager.getSettings().getResolverOverride().isEmpty()){
                            LinkResolver resolver = adapterB.details.events.linkResolver;
                            String stream = adapterB.details.events.settingsManager.getSettings().getResolverOverride();
                            Objects.requireNonNull(resolver);
                            resolver.apiKey = stream;
                        }

                    }

                    LinkResolver resolver = adapterB.details.events.linkResolver;
                    String stream = Constants.resolverBase;
                    Objects.requireNonNull(resolver);
                    resolver.userAgent = stream;


                    // StreamSourceCallback gets the response, history and position, so the
                    // resolved result can be tied back to link i.
                    adapterB.details.events.linkResolver.listener = new StreamSourceCallback(adapterB,streamResponse,history_,i);


                    adapterB.details.events.linkResolver.resolve(streamResponse.getEpisodes().get(0).getLinks().get(i).getLink());



                }else {
                    // This branch has no cast check; a link that is neither embedded nor resolved
                    // goes only to the chooser or to the player.
                    if (adapterB.details.events.settingsManager.getSettings().getExternalPlayerChooser() == 1) {



                        Dialog dialog = new Dialog(adapterB.details.events.context);
                        dialog.requestWindowFeature(1);

                        dialog.setContentView(R.layout.dialog_bottom_stream);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());

                        lp.gravity = Gravity.BOTTOM;
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

                        final LinearLayout vlc = dialog.findViewById(R.id.vlc);
                        final LinearLayout mxPlayer = dialog.findViewById(R.id.mxPlayer);
                        final LinearLayout easyPlexPlayer = dialog.findViewById(R.id.easyplexPlayer);
                        final LinearLayout webCast = dialog.findViewById(R.id.webCast);

                        vlc.setOnClickListener(new StreamChoiceClickListener(adapterB, streamResponse, i,dialog, 4));
                        mxPlayer.setOnClickListener(new DialogOptionClickListener(adapterB, streamResponse, i,dialog, 3));
                        webCast.setOnClickListener(new ActionClickListener(adapterB, streamResponse, i,dialog, 1));
                        // Only the built-in player option also receives the History; the other
                        // three options are not given it.
                        easyPlexPlayer.setOnClickListener(new SerieDetailsPresenter(adapterB, streamResponse,history_, i,dialog, 9));
                        dialog.show();
                        dialog.getWindow().setAttributes(lp);
                        final View closeDialog = dialog.findViewById(R.id.bt_close);

                        closeDialog.setOnClickListener(new DialogDismissClickListener2(dialog, 16));

                        dialog.show();
                        dialog.getWindow().setAttributes(lp);

                    } else {

                        // Direct playback passes the History and the raw link of entry i.
                        AdEvents.ItemHolder.startPlayback(adapterB.details, streamResponse,history_,i, streamResponse.getEpisodes().get(0).getLinks().get(i).getLink());

                    }
                }
                return;
            }
        }
    }
}
