package app.sources;

import android.content.Context;

import java.util.ArrayList;

import converter.ChoiceDialogListener;
import resolver.LinkResolver;

/**
 * Holds the context, resolve results and listener. QualityClickListener receives it along with the
 * dialog's ids and keys.
 */
public class QualityOptions implements ChoiceDialogListener {

    public final Context context;
    public final ArrayList items;
    public final LinkResolver.QualitySelectionListener callback;

    public QualityOptions(Context context, ArrayList resolveResults, LinkResolver.QualitySelectionListener qualitySelectionListener) {
        this.context = context;
        this.items = resolveResults;
        this.callback = qualitySelectionListener;
    }
}
