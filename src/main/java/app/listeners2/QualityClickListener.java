/*
 * One click listener serves three quality-dialog actions, chosen by kind. Kinds 0 and 1 play the
 * episode at the picked quality through the holder's outer object, using stream link 0 or the
 * stream link at index. Any other kind sends a Media item to the web caster. Each branch then
 * hides the dialog. The second constructor fixes kind to 2; the first stores any kind, so the
 * holder's type must match the kind.
 */
package app.listeners2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import episodes.Episode;
import episodes.StreamLink;
import app.util.ImageLoader;
import links.MediaLink;
import quality.QualityOption;
import settings.SettingsProvider;
import app.playback.QualityListCallback2;

import java.util.ArrayList;

public final class QualityClickListener implements View.OnClickListener {
    // selects the holder type and the action run on click
    public final int kind;
    public final Object holder;
    public final Object item;
    public final int index;
    public final ArrayList qualities;
    public final int position;
    public final Dialog dialog;

    /**
     * The holder must be a SeriesHolder for kind 0, a StreamPickerCallbackImpl for kind 1, and a
     * QualityListCallback2 otherwise; a mismatch throws ClassCastException on click.
     */
    public QualityClickListener(Object holder, Episode item, int index, ArrayList qualities, int position, Dialog dialog, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
        this.index = index;
        this.qualities = qualities;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                SeriesHolder holder = (SeriesHolder) this.holder;
                Episode episode = (Episode) item;
                int index = this.index;
                ArrayList qualities = this.qualities;
                int position = this.position;
                Dialog dialog = this.dialog;

                // Kind 0 always uses the first stream link; index is only passed on to playStream.
                holder.outer.playStream(episode, index, ((QualityOption) qualities.get(position)).url, (StreamLink) episode.getStreamLinks().get(0));
                // hide() leaves the dialog object in place rather than dismissing it.
                dialog.hide();
                break;
            }
            case 1: {
                StreamPickerCallbackImpl holder = (StreamPickerCallbackImpl) this.holder;
                Episode episode = (Episode) item;
                int index = this.index;
                ArrayList qualities = this.qualities;
                int position = this.position;
                Dialog dialog = this.dialog;

                // Kind 1 uses index both as the playStream argument and to choose the stream link.
                holder.outer.playStream(episode, index, ((QualityOption) qualities.get(position)).url, (StreamLink) episode.getStreamLinks().get(index));
                dialog.hide();
                break;
            }
            default: {
                QualityListCallback2 holder = (QualityListCallback2) this.holder;
                ArrayList qualities = this.qualities;
                int index = this.index;
                Media item = (Media) this.item;
                int position = this.position;
                Dialog dialog = this.dialog;

                // In this branch index selects the quality and position selects the media link,
                // the reverse of the episode branches.
                Context context = holder.owner.outer.outer.context;
                String url = ((QualityOption) qualities.get(index)).url;
                SettingsProvider settingsProvider = holder.owner.outer.outer.settingsProvider;
                MediaLink link = (MediaLink) item.getLinks().get(position);
                ImageLoader.castToWebCaster(context, url, item, settingsProvider);
                dialog.hide();
                break;
            }
        }
    }

    /**
     * The parameter order differs from the first constructor: qualities comes before index, and
     * item is a Media.
     */
    public QualityClickListener(QualityListCallback2 holder, ArrayList qualities, int index, Media item, int position, Dialog dialog) {
        this.kind = 2;
        this.holder = holder;
        this.qualities = qualities;
        this.index = index;
        this.item = item;
        this.position = position;
        this.dialog = dialog;
    }
}
