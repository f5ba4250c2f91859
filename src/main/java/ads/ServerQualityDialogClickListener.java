/*
 * Handles a tap in a quality dialog for one episode: which indexes the list of QualityOption
 * entries, and the chosen URL is played through the dialog owner's holder together with the
 * episode's video at groupIndex.
 */
package ads;

import android.content.DialogInterface;

import episodes.Episode;
import quality.QualityOption;
import episodes.StreamLink;

import java.util.ArrayList;

public final class ServerQualityDialogClickListener implements DialogInterface.OnClickListener {
    public final QualityDialogCallback dialogOwner;
    /**
     * A raw list in which each entry must be a QualityOption, or the cast in onClick fails.
     */
    public final ArrayList list;
    public final Episode item;
    public final int position;
    /**
     * An index into item.getVideos(), fixed when the dialog is built and the same whichever
     * quality is tapped.
     */
    public final int groupIndex;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogOwner.holder.playWithQuality(this.item, ((QualityOption) this.list.get(which)).url, this.position,
                (StreamLink) this.item.getVideos().get(this.groupIndex));
    }

    public ServerQualityDialogClickListener(QualityDialogCallback dialogOwner, Episode item,
                                       ArrayList list, int position, int groupIndex) {
        this.dialogOwner = dialogOwner;
        this.item = item;
        this.list = list;
        this.position = position;
        this.groupIndex = groupIndex;
    }
}
