/*
 * Handles a tap in the quality dialog built by QualitySelectionCallback. The tapped row picks the
 * QualityOption whose url is downloaded, together with the episode and the stream link at the
 * fixed index, through the callback's DownloadController.
 */
package app.listeners2;

import android.content.DialogInterface;

import episodes.Episode;
import episodes.StreamLink;
import quality.QualityOption;

import java.util.ArrayList;
import java.util.List;

public final class QualityChoiceListener implements DialogInterface.OnClickListener {
    public final QualitySelectionCallback outer;
    public final Episode item;
    public final ArrayList qualities;
    public final List sources;
    public final int index;

    public QualityChoiceListener(QualitySelectionCallback outer, Episode item, ArrayList qualities, List sources, int index) {
        this.outer = outer;
        this.item = item;
        this.qualities = qualities;
        this.sources = sources;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        QualitySelectionCallback outer = this.outer;
        Episode item = this.item;
        ArrayList qualities = this.qualities;
        List sources = this.sources;
        int index = this.index;
        // The dialog's labels were filled in the same order as qualities, so tapping row 2
        // downloads qualities.get(2).url.
        outer.outer.downloadStream(item, ((QualityOption) qualities.get(which)).url, (StreamLink) sources.get(index));
    }
}
