/*
 * Holds the choice a user tapped in the quality dialog. QualityClickListener builds one per tap
 * with the tapped index, the dialog's key array, the result list and the listener; the
 * QualityOptions argument is not kept.
 */
package app.sources;

import java.util.ArrayList;

import app.choice.ChoiceListener;
import resolver.LinkResolver;

public class DownloadCallback implements ChoiceListener {

    public final CharSequence[] keys;
    public final int index;
    public final ArrayList results;
    public final LinkResolver.QualitySelectionListener callback;

    public DownloadCallback(QualityOptions qualityOptions, CharSequence[] charSequenceArr, int i, ArrayList arrayList, LinkResolver.QualitySelectionListener qualitySelectionListener) {
        this.keys = charSequenceArr;
        this.index = i;
        this.results = arrayList;
        this.callback = qualitySelectionListener;
    }
}
