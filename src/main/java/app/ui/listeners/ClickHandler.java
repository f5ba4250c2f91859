/*
 * Handles a click on one entry of a quality list by taking the chosen QualityOption's url. It
 * either forwards the url to a SourceOwner's parent as an episode stream selection or plays it in
 * MX Player for a Media item, then hides the dialog. The constructor used fixes the kind: the
 * episode constructor takes it as an argument, while the Media constructor always sets 2. index
 * and position swap roles between these kinds.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;

import episodes.Episode;
import episodes.StreamLink;
import links.MediaLink;
import app.playback.QualityListCallback2;
import quality.QualityOption;
import resolver.LinkResolver;
import settings.SettingsProvider;
import app.util.ImageLoader;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    // Selects which click action runs.
    public final int kind;
    public final Object media;
    public final ArrayList items;
    public final int index;
    public final int position;
    public final Dialog dialog;

    /**
     * Used for episode lists. A kind other than 0 or 1 reaches the default branch, which casts
     * target to QualityListCallback2.
     */
    public ClickHandler(Object target, Episode media, int index, ArrayList items, int position, Dialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.media = media;
        this.index = index;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    public ClickHandler(QualityListCallback2 target, ArrayList items, int index, Media media, int position, Dialog dialog) {
        this.kind = 2;
        this.target = target;
        this.items = items;
        this.index = index;
        this.media = media;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SourceOwner listener = (SourceOwner) this.target;
                Episode episode = (Episode) this.media;
                // Kind 0 takes the url from items at position and always uses the episode's first
                // video, while index is only passed on. An episode with no videos throws
                // IndexOutOfBoundsException.
                listener.parent.onQualitySelected(episode, this.index, ((QualityOption) this.items.get(this.position)).url, (StreamLink) episode.getVideos().get(0));
                dialog.hide();
                break;
            }
            case 1: {
                SourceOwner owner = (SourceOwner) this.target;
                Episode episode2 = (Episode) this.media;
                // Differs from kind 0 only in taking the video at index instead of the first one.
                owner.parent.onQualitySelected(episode2, this.index, ((QualityOption) this.items.get(this.position)).url, (StreamLink) episode2.getVideos().get(index));
                dialog.hide();
                break;
            }
            default: { // case 2
                QualityListCallback2 callback = (QualityListCallback2) this.target;
                Media media = (Media) this.media;
                Context context = callback.owner.parent.outer.context;
                // Here index picks the quality option and position picks the video, the reverse of
                // kinds 0 and 1.
                String op = ((QualityOption) this.items.get(this.index)).url;
                SettingsProvider settings = callback.owner.parent.outer.settings;
                MediaLink mediaLink = (MediaLink) media.getVideos().get(this.position);
                ImageLoader.playMediaWithMxPlayer(context, op, media, settings);
                // hide() keeps the dialog instance instead of dismissing it.
                dialog.hide();
                break;
            }
        }
    }
}
