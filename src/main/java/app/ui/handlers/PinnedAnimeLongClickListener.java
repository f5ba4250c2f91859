/*
 * On a long press of a pinned item, passes its Media, an empty text builder and the adapter's
 * context to ViewUtils.showMediaToast.
 */
package app.ui.handlers;

import app.util.Texts;
import android.view.View;

import app.util.ViewUtils;
import com.dordalia.data.local.entity.Media;

public final class PinnedAnimeLongClickListener implements View.OnLongClickListener {
    public final PinnedMediaAdapter.PinnedViewHolder host;
    public final Media media;

    public PinnedAnimeLongClickListener(PinnedMediaAdapter.PinnedViewHolder host, Media media) {
        this.host = host;
        this.media = media;
    }
    @Override
    public boolean onLongClick(View p1) {
        ViewUtils.showMediaToast(media, Texts.builderOf(""), host.outer.context, 0);
        // Returning false leaves the long press unconsumed, so the view's default long-click
        // handling can still run.
        return false;
    }
}
