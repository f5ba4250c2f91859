package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;

/**
 * Long press on a title card shows its name in a toast: kind 0 is a series card of MediaAdapter2
 * (named by getName), any other kind a MediaAdapter card (named by getTitle). The press is left
 * unconsumed.
 */
public final class AdHost2 implements View.OnLongClickListener {
    public final Object holder;
    public final Media media;
    public final int kind;

    public AdHost2(RecyclerView.ViewHolder holder, Media media, int kind) {
        this.holder = holder;
        this.media = media;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 0) {
            MediaAdapter2.ViewHolder viewHolder = (MediaAdapter2.ViewHolder) holder;
            Toast.makeText(viewHolder.outer.context, "" + media.getName(), Toast.LENGTH_SHORT).show();
        } else {
            MediaAdapter.MediaViewHolder viewHolder = (MediaAdapter.MediaViewHolder) holder;
            Toast.makeText(viewHolder.adapter.context, "" + media.getTitle(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
