package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.dordalia.data.local.entity.Media;

/**
 * Long press on a movie card of the chosen-titles row: shows the title in a toast and leaves the
 * press unconsumed, so the card's click still follows. Only kind 0 is built.
 */
public final class MovieLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final MediaAdapter2.ViewHolder holder;
    public final Media media;

    public MovieLongClickListener(MediaAdapter2.ViewHolder holder, Media media, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.media = media;
    }

    @Override
    public boolean onLongClick(View view) {
        Toast.makeText(holder.itemView.getContext(), "" + media.getTitle(), Toast.LENGTH_SHORT).show();
        return false;
    }
}
