/*
 * Handles a click on one entry of a quality or stream choice dialog. Depending on kind, onClick
 * casts the stored owner, item and list back to concrete types, starts streaming, casting or an
 * external player with the chosen link, then hides the dialog. Four constructors fill the same six
 * fields in different argument orders. Two of them fix the kind (7 and 0), and the others take it
 * from the caller.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.episode.LatestEpisodes;

import java.util.ArrayList;

import episodes.Episode;
import episodes.StreamLink;
import links.MediaLink;
import app.playback.QualityListCallback2;
import app.playback.StreamFetchCallback;
import quality.QualityOption;
import responses.CommentsResponse;
import app.search.SearchAdapter;
import sources.MediaSourceGroup;
import settings.SettingsProvider;
import app.ui.handlers.ViewerFragment;
import app.ui.handlers.CastQualityCallback;
import app.ui.handlers.QualityPickerCallback;
import app.ui.handlers.QualityResultListener;
import app.ui.handlers.StreamSelectObserver;
import app.util.ImageLoader;

/**
 * Click listener for a quality choice in a dialog; the action depends on {@link #kind}.
 */
public final class DialogClickListener4 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Kinds 0 through 7 each have their own case, and any other
     * value falls to default.
     */
    public final int kind;
    /**
     * owner, item and list are stored as Object, and their real types depend on kind. Only the
     * casts in onClick check them, so a wrong combination throws ClassCastException on click.
     */
    public final Object owner;
    public final Object item;
    public final Object list;
    /**
     * Position of the chosen entry. Kinds 0 and 7 still take the URL from the first quality and
     * use index only for the stream or link entry.
     */
    public final int index;
    public final Dialog dialog;

    /**
     * Takes a LatestEpisodes item with any kind. Depending on that kind, list may be an ArrayList,
     * a CommentsResponse or a String.
     */
    public DialogClickListener4(Object owner, LatestEpisodes episodes, Object list, int index, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = episodes;
        this.list = list;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every case hides the dialog, rather than dismissing it, after its action. If the action
        // throws, for example on an index past the list end, the dialog stays on screen.
        switch (kind) {
            case 0: {
                StreamPickerCallback selector = (StreamPickerCallback) owner;
                Episode episode = (Episode) item;
                int position = index;
                ArrayList qualities = (ArrayList) list;
                Dialog currentDialog = dialog;
                // The URL is always the first quality option, while the StreamLink is the
                // episode's video at position. With position 2, the URL comes from entry 0 and the
                // StreamLink from videos entry 2.
                selector.listener.onStreamSelected(episode, position, ((QualityOption) qualities.get(0)).url, (StreamLink) episode.getVideos().get(position));
                currentDialog.hide();
                break;
            }
            case 1: {
                QualityPickerCallback callback = (QualityPickerCallback) owner;
                LatestEpisodes episodes = (LatestEpisodes) item;
                ArrayList qualities = (ArrayList) list;
                int position = index;
                Dialog currentDialog = dialog;
                ViewerFragment.AdController.startStream(callback.owner, episodes, ((QualityOption) qualities.get(position)).url);
                currentDialog.hide();
                break;
            }
            case 2: {
                StreamSelectObserver observer = (StreamSelectObserver) owner;
                LatestEpisodes episodes = (LatestEpisodes) item;
                CommentsResponse response = (CommentsResponse) list;
                int position = index;
                Dialog currentDialog = dialog;
                // Here list is a CommentsResponse. The link is taken from the first episode's
                // video at position.
                ViewerFragment.AdController.startStream(observer.owner, episodes, ((StreamLink) ((Episode) response.getEpisodes().get(0)).getVideos().get(position)).getLink());
                currentDialog.hide();
                break;
            }
            case 3: {
                QualityResultListener listener = (QualityResultListener) owner;
                ArrayList qualities = (ArrayList) list;
                int position = index;
                LatestEpisodes episodes = (LatestEpisodes) item;
                Dialog currentDialog = dialog;
                // The context and settings provider are reached through the listener's owner and
                // outer chain, and the chosen quality's URL is sent to the web caster.
                ImageLoader.castToWebCaster(listener.owner.outer.context, ((QualityOption) qualities.get(position)).url, episodes, listener.owner.outer.settingsProvider);
                currentDialog.hide();
                break;
            }
            case 4: {
                ViewerFragment.AdController controller = (ViewerFragment.AdController) owner;
                LatestEpisodes episodes = (LatestEpisodes) item;
                String link = (String) list;
                int position = index;
                Dialog currentDialog = dialog;
                int requestCode = ViewerFragment.AdController.REQUEST_CODE;
                // Here list holds a single link String rather than a list, and the controller
                // receives it together with the position.
                controller.onQualitySelected(episodes, link, position);
                currentDialog.hide();
                break;
            }
            case 5: {
                CastQualityCallback callback = (CastQualityCallback) owner;
                ArrayList qualities = (ArrayList) list;
                int position = index;
                LatestEpisodes episodes = (LatestEpisodes) item;
                Dialog currentDialog = dialog;
                ImageLoader.playWithVlc(callback.host.outer.context, ((QualityOption) qualities.get(position)).url, episodes, callback.host.outer.settingsProvider);
                currentDialog.hide();
                break;
            }
            case 6: {
                app.streams.QualitySelectionListener callback = (app.streams.QualitySelectionListener) owner;
                ArrayList qualities = (ArrayList) list;
                int position = index;
                Media media = (Media) item;
                Dialog currentDialog = dialog;
                // MX Player always gets the first episode of the media's first season. Only the
                // URL follows position.
                ImageLoader.startMxPlayer(callback.parent.outer.context, ((QualityOption) qualities.get(position)).url, (Episode) ((MediaSourceGroup) media.getSeasons().get(0)).getEpisodes().get(0), callback.parent.outer.settingsProvider);
                currentDialog.hide();
                break;
            }
            case 7: {
                QualityListCallback2 callback = (QualityListCallback2) owner;
                ArrayList qualities = (ArrayList) list;
                Media media = (Media) item;
                int position = index;
                Dialog currentDialog = dialog;
                Context context = callback.owner.parent.outer.context;
                // As in kind 0, the URL is always the first quality entry, whatever position is
                // selected.
                String url = ((QualityOption) qualities.get(0)).url;
                SettingsProvider settingsProvider = callback.owner.parent.outer.settingsProvider;
                MediaLink mediaLink = (MediaLink) media.getLinks().get(position);
                ImageLoader.playMedia(context, url, media, settingsProvider);
                currentDialog.hide();
                break;
            }
            default: {
                StreamFetchCallback callback = (StreamFetchCallback) owner;
                ArrayList qualities = (ArrayList) list;
                int position = index;
                CommentsResponse response = (CommentsResponse) item;
                Dialog currentDialog = dialog;
                // Default serves every kind above 7 or below 0. item is a CommentsResponse here,
                // and VLC receives its first episode.
                ImageLoader.playWithVlc(callback.parent.parent.outer.context, ((QualityOption) qualities.get(position)).url, (Episode) response.getEpisodes().get(0), callback.parent.parent.outer.settingsProvider);
                currentDialog.hide();
                break;
            }
        }
    }

    /**
     * General constructor with list before item. The caller supplies kind, and item may be any
     * type that the chosen case expects.
     */
    public DialogClickListener4(Object owner, ArrayList list, int index, Object item, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
        this.index = index;
        this.item = item;
        this.dialog = dialog;
    }

    /**
     * Fixes kind 7: a Media item with its quality list, where position picks the media link.
     */
    public DialogClickListener4(QualityListCallback2 owner, ArrayList list, Media item, int index, Dialog dialog) {
        this.kind = 7;
        this.owner = owner;
        this.list = list;
        this.item = item;
        this.index = index;
        this.dialog = dialog;
    }

    /**
     * Fixes kind 0, the only constructor taking an Episode item, which case 0 needs for its cast
     * to succeed.
     */
    public DialogClickListener4(StreamPickerCallback owner, Episode item, int index, ArrayList list, Dialog dialog) {
        this.kind = 0;
        this.owner = owner;
        this.item = item;
        this.index = index;
        this.list = list;
        this.dialog = dialog;
    }
}
