/*
 * Shows a short toast naming a media card when it is long-pressed, and returns false so the long
 * press is reported as not consumed. `type` picks which adapter's view holder `holder` is cast to,
 * which supplies the Context.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;

public final class MediaLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        // Types 0 and 1 have their own cases, and any other value falls to the default. A holder
        // of the wrong class throws ClassCastException.
        switch (this.type) {
            case 0: {
                MediaAdapter2.ViewHolder viewHolder = (MediaAdapter2.ViewHolder) this.holder;
                Media media = this.media;
                // Prefixing with "" makes a null title show as the text "null" rather than throw.
                Toast.makeText(viewHolder.outer.context, "" + media.getTitle(), Toast.LENGTH_SHORT).show();
                return false;
            }
            case 1: {
                MediaAdapterB.ItemViewHolder viewHolder = (MediaAdapterB.ItemViewHolder) this.holder;
                Media media = this.media;
                // This row type shows the media's name instead of its title.
                Toast.makeText(viewHolder.outer.context, "" + media.getName(), Toast.LENGTH_SHORT).show();
                return false;
            }
            default: {
                MediaAdapterC.ItemViewHolder viewHolder = (MediaAdapterC.ItemViewHolder) this.holder;
                Media media = this.media;
                Toast.makeText(viewHolder.outer.context, "" + media.getTitle(), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    public MediaLongClickListener(RecyclerView.ViewHolder holder, Media movie, int type) {
        this.type = type;
        this.holder = holder;
        this.media = movie;
    }

    public final int type;
    public final Media media;
    public final Object holder;
}
