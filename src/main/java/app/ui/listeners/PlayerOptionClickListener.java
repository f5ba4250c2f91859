/*
 * Starts playback for a choice in one of several player option dialogs, with mode deciding which
 * owner type, item and data to expect. Most modes read a quality list and an index, look up that
 * option's URL, pass it with an episode or media item to an ImageLoader starter, and then hide the
 * dialog. Mode 0 instead builds a VIEW intent for MX Player and falls back to its store page, mode
 * 5 plays a link from the media's own links, and mode 10 hands off to the activity's launchPlayer.
 * The constructors take the same values in different argument orders but store them in the same
 * fields, so onClick does not depend on which constructor was used.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.animes.AnimePlayerHandler;
import com.dordalia.ui.seriedetails.SerieDetailsHost;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import java.util.ArrayList;

import responses.CommentsResponse;
import episodes.Episode;
import links.MediaLink;
import app.listeners2.StreamSelectCallback;
import quality.QualityOption;
import settings.SettingsProvider;
import app.util.ImageLoader;
import app.playback.StreamSourceCallback;
import app.ui.handlers.CastQualityCallback;
import app.ui.handlers.DetailScreen.FeaturedHolder.MediaHolder;
import app.cast.CastController.CastMediaHandler;
import app.ui.seasons.SeasonStreamHandler;

/**
 * Unified click listener for player option dialogs.
 */
public final class PlayerOptionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: each value from 0 to 10 has its own case, and any other value
     * takes the default web cast branch.
     */
    public final int mode;
    public final Object owner;
    public final Object item;
    /**
     * Index into the quality list in most modes; in mode 5 it indexes the media's links, and in
     * mode 10 it is the show index passed to launchPlayer.
     */
    public final int index;
    public final Object data;
    public final Dialog dialog;

    public PlayerOptionClickListener(Object owner, Object data, int index, Object item, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.index = index;
        this.item = item;
        this.dialog = dialog;
    }

    /**
     * Sets the same fields as the first constructor with item before data; only the argument order
     * differs.
     */
    public PlayerOptionClickListener(Object owner, Object item, ArrayList data, int index, Dialog dialog, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.data = data;
        this.index = index;
        this.dialog = dialog;
    }

    /** The history card's VLC row (mode 9): data is the quality list, item the episodes; the first quality is played. */
    public PlayerOptionClickListener(Object owner, ArrayList data, Object item, Dialog dialog, int mode) {
        this(owner, data, 0, item, dialog, mode);
    }

    // Mode 9: a series episode's player sheet (the MX Player row); item is the fetched episode list.
    public PlayerOptionClickListener(SerieDetailsHost owner, CommentsResponse item, ArrayList data, int index, Dialog dialog) {
        // Forwards with mode fixed at 9, reordering item and data into the first constructor's
        // order.
        this(owner, data, index, item, dialog, 9);
    }

    // Mode 10: StreamingDetails
    public PlayerOptionClickListener(StreamingetailsActivity context, Media movie, String url, int availableShows, Dialog dialog) {
        // Here data holds the media and item holds the URL, the reverse of the quality list modes,
        // and case 10 reads them back in that arrangement.
        this.mode = 10;
        this.owner = context;
        this.data = movie;
        this.item = url;
        this.index = availableShows;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 6:
            CastMediaHandler.CastMediaHolder castHolder = (CastMediaHandler.CastMediaHolder) owner;
            Media castMedia = (Media) item;
            ArrayList<QualityOption> castOpts = (ArrayList<QualityOption>) data;
            int idx6 = index;
            Dialog dlg6 = dialog;
            // Mode 6 streams the media at the chosen quality and passes along the media's own
            // type.
            castHolder.parent.streamMedia(castMedia, castOpts.get(idx6).url, castMedia.getMediaType());
            dlg6.hide();
            break;
        case 7:
            CastMediaHandler.DownloadHolder dh = (CastMediaHandler.DownloadHolder) owner;
            ArrayList<QualityOption> opts7 = (ArrayList<QualityOption>) data;
            int qq7 = index;
            Media media7 = (Media) item;
            Dialog dialog7 = dialog;
            // Mode 7 casts the selected quality for the first episode of the first source group;
            // empty groups or episodes throw IndexOutOfBoundsException.
            ImageLoader.castToWebCaster(
                dh.parent.outer.context, opts7.get(qq7).url,
                media7.getSourceGroups().get(0).getEpisodes().get(0),
                dh.parent.outer.settingsManager
            );
            dialog7.hide();
            break;
        case 1:
            ItemActionHandler.EpisodeViewHolder.StreamClickHandler vp =
                    (ItemActionHandler.EpisodeViewHolder.StreamClickHandler) owner;
            ArrayList<QualityOption> q1 = (ArrayList<QualityOption>) data;
            Episode ep1 = (Episode) item;
            Dialog d1 = dialog;
            // Modes 1 and 2 differ only in where the context and settings come from: the stream
            // handler's owner here, and the picker's host in mode 2.
            ImageLoader.startEpisodePlayer(vp.owner.outer.context, q1.get(index).url, ep1, vp.owner.outer.settingsManager);
            d1.hide();
            break;
        case 2:
            StreamPickerCallback sp = (StreamPickerCallback) owner;
            ArrayList<QualityOption> q2 = (ArrayList<QualityOption>) data;
            Episode ep2 = (Episode) item;
            Dialog d2 = dialog;
            ImageLoader.startEpisodePlayer(sp.host.outer.context, q2.get(index).url, ep2, sp.host.outer.settingsManager);
            d2.hide();
            break;
        case 3:
            MediaHolder mh = (MediaHolder) owner;
            ArrayList<QualityOption> q3 = (ArrayList<QualityOption>) data;
            Media m3 = (Media) item;
            Dialog d3 = dialog;
            // Mode 3 plays the quality at index, whereas mode 3 of AdChoiceClickListener always
            // takes the first.
            ImageLoader.startEpisodeStream(mh.parent.outer.context, q3.get(index).url,
                    m3.getSourceGroups().get(0).getEpisodes().get(0), mh.parent.outer.settingsManager);
            d3.hide();
            break;

        case 4:
            CastQualityCallback cq = (CastQualityCallback) owner;
            ArrayList<QualityOption> q4 = (ArrayList<QualityOption>) data;
            LatestEpisodes ep4 = (LatestEpisodes) item;
            Dialog d4 = dialog;
            // Mode 4 starts a latest-episode entry at the chosen quality.
            ImageLoader.startLatestEpisode(cq.host.outer.context, q4.get(index).url, ep4, cq.host.outer.settingsManager);
            d4.hide();
            break;

        case 5:
            CastMediaHandler h = (CastMediaHandler) owner;
            Media media = (Media) data;
            int idx = index;
            MediaLink resource = (MediaLink) item;
            Dialog d = dialog;
            SettingsProvider settingsManager = h.outer.settingsManager;

            // Mode 5 takes the URL from the media's own links at index rather than from a quality
            // list, and passes the MediaLink in item alongside it.
            ImageLoader.playMediaLink(h.outer.context, media.getLinks().get(idx).getLink(), media, resource);
            d.hide();
            break;
        case 8:
            StreamSelectCallback s = (StreamSelectCallback) owner;
            ArrayList<QualityOption> data8 = (ArrayList<QualityOption>) this.data;
            int index8 = this.index;
            LatestEpisodes item8 = (LatestEpisodes) this.item;
            Dialog dialog8 = this.dialog;
            // Mode 8 reads both the context and the settings from the callback's activity.
            ImageLoader.playWithVlc(s.activity, data8.get(index8).url, item8, s.activity.settingsManager);
            dialog8.hide();
            break;
        case 9:
            // Mode 9 serves two owners: a StreamSourceCallback, checked first, or a
            // SerieDetailsHost; the instanceof test keeps the SerieDetailsHost cast below from
            // running on the first kind.
            if (owner instanceof StreamSourceCallback) {
                // continue watching's serie episode (its VLC row): the first quality of the first episode
                StreamSourceCallback source = (StreamSourceCallback) owner;
                // This path ignores index and always plays quality 0, with the first element of
                // getEpisodes rather than the getData list used by the host path.
                ImageLoader.playWithVlc(source.adapter.details.events.context, ((ArrayList<QualityOption>) data).get(0).url,
                        ((CommentsResponse) item).getEpisodes().get(0), source.adapter.details.events.settingsManager);
                dialog.hide();
                break;
            }
            SerieDetailsHost mainActivity = (SerieDetailsHost) owner;
            CommentsResponse movies = (CommentsResponse) item;
            ArrayList<QualityOption> optionsList = (ArrayList<QualityOption>) data;
            int which = index;
            Dialog dialog9 = this.dialog;

            // The first episode in the response is played once with the selected URL, then the
            // dialog is hidden. With an empty list nothing plays and the dialog stays open.
            for (Episode m : movies.getData()) {
                ImageLoader.startMxPlayer(mainActivity.holder.outer, optionsList.get(which).url, m,
                        mainActivity.holder.outer.settingsManager);
                dialog9.hide();
                break;
            }
            break;
        case 10:
            StreamingetailsActivity main = (StreamingetailsActivity) owner;
            Media episode = (Media) data;
            String urlIndex = (String) item;
            int showIndex = index;
            Dialog optdialog = dialog;

            main.launchPlayer(episode, urlIndex, showIndex);
            optdialog.hide();
            break;
        case 0:
            // Opens the stream in MX Player, or its store page when it is not installed
            AnimePlayerHandler h0 = (AnimePlayerHandler) owner;
            ArrayList<QualityOption> items = (ArrayList<QualityOption>) data;
            int pos = index;
            History movieItem = (History) item;
            Dialog md = dialog;

            // setPackage limits resolution to that single package, which is why startActivity
            // throws ActivityNotFoundException when the app is absent.
            Intent mx = new Intent("android.intent.action.VIEW");
            mx.setDataAndType(Uri.parse(items.get(pos).url), "video/*");
            mx.setPackage("com.mxtech.videoplayer.ad");
            mx.putExtra("title", movieItem.getTitle());
            mx.putExtra("poster", movieItem.getPoster());
            Bundle b8 = new Bundle();
            // The user agent from settings is sent as a header bundle under two extra keys, the
            // platform HTTP_HEADERS key and a plain headers key.
            b8.putString("User-Agent", h0.holder.outer.settingsManager.getSettings().getUserAgent());
            mx.putExtra("android.media.intent.extra.HTTP_HEADERS", b8);
            mx.putExtra("headers", b8);
            mx.putExtra("secure_uri", true);
            try {
                h0.holder.outer.startActivity(mx);
                // The dialog is hidden only when the player starts, so after the store fallback it
                // stays visible.
                md.hide();
            } catch (ActivityNotFoundException notFound) {
                Intent market = new Intent("android.intent.action.VIEW");
                market.setData(Uri.parse("market://details?id=com.mxtech.videoplayer.ad"));
                h0.holder.outer.startActivity(market);
            }
            break;
        default:
            // The default branch casts the quality at index for the first entry of the response's
            // data list to the web caster.
            SeasonStreamHandler sh = (SeasonStreamHandler) owner;
            ArrayList<QualityOption> q11 = (ArrayList<QualityOption>) data;
            CommentsResponse cr = (CommentsResponse) item;
            Dialog d11 = dialog;
            ImageLoader.castToWebCaster(sh.holder.parent.outer.context, q11.get(index).url, cr.getData().get(0),
                    sh.holder.parent.outer.settingsManager);
            d11.hide();
            break;

    }
}
}
