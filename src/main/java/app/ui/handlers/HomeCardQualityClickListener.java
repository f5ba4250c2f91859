/*
 * Handles a click on one quality option in a dialog, where position picks the QualityOption in
 * items and index picks the media's video. The constructor used fixes type: the details-host
 * constructor sets 0 and the callback constructor sets 1. Type 0 passes the option's url and label
 * to MediaDetailsHost.applyQuality and dismisses the dialog. Type 1 opens the option's url through
 * ImageLoader.openQualityLink, together with the media's video at index, then hides the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import app.playback.QualityListCallback2;
import app.util.ImageLoader;
import links.MediaLink;
import quality.QualityOption;
import settings.SettingsProvider;

import java.util.ArrayList;

public final class HomeCardQualityClickListener implements View.OnClickListener {
    // 0: the holder is a quality choice of the details host, otherwise a quality list callback
    public final int type;
    public final Dialog dialog;
    public final int index;
    public final Media media;
    public final int position;
    /**
     * Raw list whose elements are cast to QualityOption when clicked.
     */
    public final ArrayList items;
    /**
     * Cast to QualityChoiceHolder for type 0 or to QualityListCallback2 for type 1, so it must
     * match the constructor that set type.
     */
    public final Object holder;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                MediaAdapter.MediaDetailsHost.QualityChoiceHolder choiceHolder = (MediaAdapter.MediaDetailsHost.QualityChoiceHolder) this.holder;
                Media media = this.media;
                ArrayList items = this.items;
                int position = this.position;
                int index = this.index;
                Dialog dialog = this.dialog;

                // position must be a valid index into items. The option's url and label, together
                // with the video index, go to the holder's host.
                MediaAdapter.MediaDetailsHost.applyQuality(choiceHolder.host, media, ((QualityOption) items.get(position)).url, ((QualityOption) items.get(position)).label, index);

                // dismiss() closes the dialog and releases its window.
                dialog.dismiss();

                break;
            }
            default: {
                QualityListCallback2 qualityListCallback2 = (QualityListCallback2) this.holder;
                ArrayList items = this.items;
                int position = this.position;
                Media media = this.media;
                int index = this.index;
                Dialog dialog = this.dialog;
                // The context comes through the callback's owner, its host and the host's adapter.
                Context context = qualityListCallback2.owner.host.adapter.appContext;
                String url = ((QualityOption) items.get(position)).url;
                SettingsProvider settings = qualityListCallback2.owner.host.adapter.settings;

                // index must be a valid index into the media's videos, and that element must be a
                // MediaLink.
                ImageLoader.openQualityLink(context, url, media, (MediaLink) media.getVideos().get(index));

                // hide() keeps the dialog so it can be shown again, unlike dismiss() in type 0.
                dialog.hide();
            }
        }
    }

    public HomeCardQualityClickListener(MediaAdapter.MediaDetailsHost.QualityChoiceHolder choiceHolder, Media media, ArrayList items, int position, int index, Dialog dialog) {
        type = 0;
        this.holder = choiceHolder;
        this.media = media;
        this.items = items;
        this.position = position;
        this.index = index;
        this.dialog = dialog;
    }

    public HomeCardQualityClickListener(QualityListCallback2 qualityListCallback2, ArrayList items, int position, Media media, int index, Dialog dialog) {
        type = 1;
        this.holder = qualityListCallback2;
        this.items = items;
        this.position = position;
        this.media = media;
        this.index = index;
        this.dialog = dialog;
    }
}
