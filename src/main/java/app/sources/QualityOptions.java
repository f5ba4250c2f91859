/*
 * Bundles the context, the resolved result list and the caller's listener for a choice dialog;
 * QualityClickListener and DownloadCallback receive it. Resolvers that import
 * quality.QualityOptions use a different class of the same name.
 */
package app.sources;

import android.content.Context;

import java.util.ArrayList;

import converter.ChoiceDialogListener;
import resolver.LinkResolver;

public class QualityOptions implements ChoiceDialogListener {

    public final Context context;
    public final ArrayList qualities;
    public final LinkResolver.QualitySelectionListener listener;

    public QualityOptions(Context context, ArrayList resolveResults, LinkResolver.QualitySelectionListener qualitySelectionListener) {
        this.context = context;
        this.qualities = resolveResults;
        this.listener = qualitySelectionListener;
    }
}
