/*
 * Dialog list click handler that applies a chosen quality to an episode. The clicked row picks the
 * url from list, while index, fixed at construction, picks the StreamLink from options. Both go,
 * with the episode, to the owner's callback.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import episodes.Episode;
import episodes.StreamLink;
import app.listeners2.QualityCallback;
import quality.QualityOption;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final int index;
    public final int kind;
    public final ArrayList list;
    public final Episode item;
    public final Object owner;
    public final List options;

    public DialogChoiceListener(Object owner, Episode item, ArrayList arrayList, List list, int i, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.list = arrayList;
        this.options = list;
        this.index = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 needs a QualitySelectCallback owner and calls selectQuality on its owner. Any
        // other kind needs a QualityCallback and calls applyQuality on its presenter. Either way i
        // must be a valid row of list.
        switch (this.kind) {
            case 0:
                ((QualitySelectCallback) this.owner).owner.selectQuality(this.item, ((QualityOption) this.list.get(i)).url, (StreamLink) this.options.get(this.index));
                return;
            default:
                ((QualityCallback) this.owner).presenter.applyQuality(this.item, ((QualityOption) this.list.get(i)).url, (StreamLink) this.options.get(this.index));
                return;
        }
    }
}
