/*
 * Shows a short toast with one text of a media item when its view is long-pressed. Type 0 treats
 * the holder as a MediaListAdapter holder and shows the name. Any other type treats it as an
 * ItemListAdapter holder and shows the overview.
 */
package app.ui.handlers;

import android.view.View;
import ads.ItemListAdapter;
import catalog.MediaListAdapter;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;

public final class NameOrOverviewLongClickListener implements View.OnLongClickListener {
    // Selects which view holder type the holder is
    public final int type;
    public final Media media;
    /**
     * Stored as Object and cast in onLongClick according to type, so the two must agree.
     */
    public final Object holder;

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0: {
                MediaListAdapter.MediaViewHolder mediaViewHolder = (MediaListAdapter.MediaViewHolder) this.holder;
                Media media = this.media;
                // The toast uses the adapter's context, and the "" prefix turns a null name into
                // "null".
                Toast.makeText(mediaViewHolder.adapter.context, "" + media.getName(), Toast.LENGTH_SHORT).show();
                break;
            }

            default: {
                ItemListAdapter.ItemViewHolder itemViewHolder = (ItemListAdapter.ItemViewHolder) this.holder;
                Media media = this.media;
                Toast.makeText(itemViewHolder.adapter.context, "" + media.getOverview(), Toast.LENGTH_SHORT).show();

                break;
            }
        }
        // false leaves the long click unconsumed.
        return false;
    }

    public NameOrOverviewLongClickListener(RecyclerView.ViewHolder viewHolder, Media media, int type) {
        this.type = type;
        this.holder = viewHolder;
        this.media = media;
    }

}
