/*
 * Plays one chosen quality of a featured title. The tap plays the URL of the QualityOption at
 * `position` together with the media and its link, then hides the sheet that held the choice.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.dordalia.data.local.entity.Media;

import app.util.ImageLoader;

import java.util.ArrayList;

import links.MediaLink;

import quality.QualityOption;

public final class QualityOptionClickListener implements View.OnClickListener {
    public QualityOptionClickListener(DetailScreen.FeaturedHolder.LinkQualityCallback callback, ArrayList qualityOptions, int position, Media media, MediaLink mediaLink, Dialog sheetDialog) {
        this.callback = callback;
        this.qualityOptions = qualityOptions;
        this.position = position;
        this.media = media;
        this.mediaLink = mediaLink;
        this.sheetDialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        DetailScreen.FeaturedHolder.LinkQualityCallback callback = this.callback;
        ArrayList options = this.qualityOptions;
        int position = this.position;
        Media media = this.media;
        MediaLink mediaLink = this.mediaLink;
        Dialog sheetDialog = this.sheetDialog;
        // `qualityOptions` is a raw list, so each element is cast to QualityOption. A position
        // outside the list, or an element of another class, throws before the sheet is hidden.
        ImageLoader.playMediaLink(callback.adapter.outer.context, ((QualityOption) options.get(position)).url, media, mediaLink);
        sheetDialog.hide();
    }

    public final DetailScreen.FeaturedHolder.LinkQualityCallback callback;
    public final int position;
    public final Dialog sheetDialog;
    public final Media media;
    public final ArrayList qualityOptions;
    public final MediaLink mediaLink;
}
