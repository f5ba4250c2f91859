/*
 * Handles a tap on one entry of a quality-choice dialog. The entry at position in options is a
 * QualityOption, and its url is handed to an external player or link launcher; the dialog is then
 * hidden, except on the failure path of branch 0. One class serves many screens: type picks the
 * branch, and so fixes which classes target and item must be, and a mismatch throws
 * ClassCastException on click. Context and settings are reached through the target's chain of
 * outer holders. Most branches play the first episode of the item's first source group or episode
 * list.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;
import com.dordalia.ui.animes.AnimeDetailsFragment;

import java.util.ArrayList;
import java.util.Objects;

import responses.CommentsResponse;
import episodes.Episode;
import links.MediaLink;
import app.playback.CastQualityCallback;
import app.playback.PlaybackQualityCallback;
import app.playback.SourceSelectionCallback;
import app.playback.StreamSourceCallback;
import quality.QualityOption;
import settings.SettingsProvider;
import sources.MediaSourceGroup;
import app.stream.StreamActionCallback;
import app.details.StreamConnectCallback;
import app.util.ImageLoader;
import app.ui.handlers.CastStreamCallback;
import app.ui.handlers.DetailScreen.FeaturedHolder.MediaHolder;
import app.ui.handlers.QualityListCallback;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Branch selector read by onClick. Values 0 to 8 pick a case; any other value falls to the
     * default branch, which expects a SourceSelectionCallback target.
     */
    public final int type;
    /**
     * Screen or callback object that the chosen branch casts in order to reach context and
     * settings; its required class depends on type.
     */
    public final Object target;
    /**
     * Data the launcher is told about: a Media, LatestEpisodes, History or CommentsResponse,
     * depending on type.
     */
    public final Object item;
    public final Dialog dialog;
    /**
     * Raw list of QualityOption entries. Position must be a valid index into it, or get throws
     * IndexOutOfBoundsException before anything launches.
     */
    public final ArrayList options;
    public final int position;

    /**
     * Arguments arrive as target, options, position, item, dialog and lastly type. Callers must
     * keep this order, because several parameters are plain Object or int and a swap still
     * compiles.
     */
    public DialogClickListener(Object obj, ArrayList arrayList, int i, Object obj2, Dialog dialog, int i2) {
        this.type = i2;
        this.target = obj;
        this.options = arrayList;
        this.position = i;
        this.item = obj2;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 5:
                StreamActionCallback streamActionCallback = (StreamActionCallback) this.target;
                ArrayList arrayList = this.options;
                int i = this.position;
                Media media = (Media) this.item;
                Dialog dialog = this.dialog;
                // The chosen url is paired with the first episode of the media's first source
                // group. An empty group or episode list throws here, before the launch, leaving
                // the dialog open.
                ImageLoader.startMxPlayer(streamActionCallback.holder.outer.context, ((QualityOption) arrayList.get(i)).url, (Episode) ((MediaSourceGroup) media.getSourceGroups().get(0)).getEpisodes().get(0), streamActionCallback.holder.outer.settingsProvider);
                // hide only makes the dialog invisible; it is not dismissed. It runs after the
                // launch call returns.
                dialog.hide();
                return;
            case 4:
                StreamConnectCallback streamConnectCallback = (StreamConnectCallback) this.target;
                ArrayList arrayList2 = this.options;
                int i2 = this.position;
                Media media2 = (Media) this.item;
                Dialog dialog2 = this.dialog;
                ImageLoader.startEpisodeLink(streamConnectCallback.holder.outer.context, ((QualityOption) arrayList2.get(i2)).url, (Episode) ((MediaSourceGroup) media2.getSourceGroups().get(0)).getEpisodes().get(0), streamConnectCallback.holder.outer.settingsProvider);
                dialog2.hide();
                return;
            case 6:
                CastQualityCallback castQualityCallback = (CastQualityCallback) this.target;
                ArrayList arrayList3 = this.options;
                int i3 = this.position;
                Media media3 = (Media) this.item;
                Dialog dialog3 = this.dialog;
                // Here the owner sits one level deeper, at owner.middle.outer, unlike the holders
                // in cases 4 and 5.
                Context context = castQualityCallback.owner.middle.outer.context;
                String url = ((QualityOption) arrayList3.get(i3)).url;
                SettingsProvider settingsProvider = castQualityCallback.owner.middle.outer.settingsProvider;
                MediaLink mediaLink = (MediaLink) media3.getLinks().get(0);
                // Movie branch: the whole Media goes to launchMovieLink instead of a single
                // episode.
                ImageLoader.launchMovieLink(context, url, media3, settingsProvider);
                dialog3.hide();
                return;
            case 2:
                CastStreamCallback episodeQualityCallback = (CastStreamCallback) this.target;
                ArrayList arrayList4 = this.options;
                int i4 = this.position;
                Media media4 = (Media) this.item;
                Dialog dialog4 = this.dialog;
                // Same launch as case 4, reached through the callback's host field.
                ImageLoader.startEpisodeLink(episodeQualityCallback.host.outer.context, ((QualityOption) arrayList4.get(i4)).url, (Episode) ((MediaSourceGroup) media4.getSourceGroups().get(0)).getEpisodes().get(0), episodeQualityCallback.host.outer.settingsProvider);
                dialog4.hide();
                return;
            case 3:
                MediaHolder mediaHolder = (MediaHolder) this.target;
                ArrayList arrayList5 = this.options;
                int i5 = this.position;
                Media media5 = (Media) this.item;
                Dialog dialog5 = this.dialog;
                // Uses launchEpisodeLink rather than startEpisodeLink, reached through the
                // holder's middle level.
                ImageLoader.launchEpisodeLink(mediaHolder.middle.outer.context, ((QualityOption) arrayList5.get(i5)).url, (Episode) ((MediaSourceGroup) media5.getSourceGroups().get(0)).getEpisodes().get(0), mediaHolder.middle.outer.settingsProvider);
                dialog5.hide();
                return;
            case 1:
                QualityListCallback qualityListCallback = (QualityListCallback) this.target;
                ArrayList arrayList6 = this.options;
                int i6 = this.position;
                LatestEpisodes latestEpisodes = (LatestEpisodes) this.item;
                Dialog dialog6 = this.dialog;
                // Latest-episode rows pass the LatestEpisodes object itself, with no source-group
                // lookup.
                ImageLoader.launchLatestEpisodeLink(qualityListCallback.owner.outer.context, ((QualityOption) arrayList6.get(i6)).url, latestEpisodes, qualityListCallback.owner.outer.settingsProvider);
                dialog6.hide();
                return;
            case 0:
                AnimeDetailsFragment animeDetailsFragment = (AnimeDetailsFragment) this.target;
                ArrayList arrayList7 = this.options;
                int i7 = this.position;
                History history = (History) this.item;
                Dialog dialog7 = this.dialog;
                // Throws NullPointerException if the target is null, before any Intent is built.
                Objects.requireNonNull(animeDetailsFragment);
                // A VIEW intent for a video stream, aimed at one fixed player package, so no app
                // chooser is offered.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(((QualityOption) arrayList7.get(i7)).url), "video/*");
                intent.setPackage("org.videolan.vlc");
                intent.putExtra("title", history.getTitle());
                intent.putExtra("poster", history.getPosterPath());
                Bundle bundle = new Bundle();
                // The configured User-Agent is sent in a Bundle under two extra keys, the platform
                // HTTP-headers key and a plain headers key, so the player can request the stream
                // with the same agent.
                bundle.putString("User-Agent", animeDetailsFragment.viewHolder.outer.settingsManager.getSettings().getUserAgent());
                intent.putExtra("android.media.intent.extra.HTTP_HEADERS", bundle);
                intent.putExtra("headers", bundle);
                intent.putExtra("secure_uri", true);
                try {
                    // If that package is not installed, startActivity throws
                    // ActivityNotFoundException and the catch runs instead.
                    animeDetailsFragment.viewHolder.outer.startActivity(intent);
                    dialog7.hide();
                    return;
                } catch (ActivityNotFoundException e) {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    // Falls back to the store page for the same package. The dialog stays visible
                    // on this path.
                    intent2.setData(Uri.parse("market://details?id=org.videolan.vlc"));
                    try {
                        animeDetailsFragment.viewHolder.outer.startActivity(intent2);
                    } catch (ActivityNotFoundException ignored) {
                        // no store app either: nothing opens
                    }
                    return;
                }
            case 7:
                StreamSourceCallback streamSourceCallback = (StreamSourceCallback) this.target;
                ArrayList arrayList8 = this.options;
                int i8 = this.position;
                CommentsResponse commentsResponse = (CommentsResponse) this.item;
                Dialog dialog8 = this.dialog;
                // CommentsResponse items carry their episodes directly, so the first episode is
                // taken without a source group. An empty list throws before the launch.
                ImageLoader.startMxPlayer(streamSourceCallback.parent.middle.outer.context, ((QualityOption) arrayList8.get(i8)).url, (Episode) commentsResponse.getEpisodes().get(0), streamSourceCallback.parent.middle.outer.settingsProvider);
                dialog8.hide();
                return;
            case 8:
                PlaybackQualityCallback playbackQualityCallback = (PlaybackQualityCallback) this.target;
                ArrayList arrayList9 = this.options;
                int i9 = this.position;
                CommentsResponse commentsResponse2 = (CommentsResponse) this.item;
                Dialog dialog9 = this.dialog;
                // Same as case 7, but launches through launchEpisodeLink.
                ImageLoader.launchEpisodeLink(playbackQualityCallback.parentHolder.middle.outer.context, ((QualityOption) arrayList9.get(i9)).url, (Episode) commentsResponse2.getEpisodes().get(0), playbackQualityCallback.parentHolder.middle.outer.settingsProvider);
                dialog9.hide();
                return;
            default:
                // Every type outside 0 to 8 lands here.
                SourceSelectionCallback sourceSelectionCallback = (SourceSelectionCallback) this.target;
                ArrayList arrayList10 = this.options;
                int i10 = this.position;
                CommentsResponse commentsResponse3 = (CommentsResponse) this.item;
                Dialog dialog10 = this.dialog;
                ImageLoader.launchEpisodeLink(sourceSelectionCallback.parent.middle.outer.context, ((QualityOption) arrayList10.get(i10)).url, (Episode) commentsResponse3.getEpisodes().get(0), sourceSelectionCallback.parent.middle.outer.settingsProvider);
                dialog10.hide();
                return;
        }
    }
}
