/*
 * Shows a short toast with one text of a media item when its view is long-pressed. type picks both
 * the holder class and the text. Type 0 uses a MediaHolder's context with the subtitle, type 1
 * uses a MediaListAdapter holder's adapter context with the overview, and any other value uses an
 * ItemListAdapter holder's adapter context with the name.
 */
package app.ui.handlers;

import android.view.View;
import app.ui.handlers.DetailScreen.FeaturedHolder.MediaHolder;
import ads.ItemListAdapter;
import catalog.MediaListAdapter;
import android.widget.Toast;

import com.dordalia.data.local.entity.Media;

public final class MediaToastListener implements View.OnLongClickListener {
    // Selects which holder type the holder is
    public final int type;
    public final Media media;
    /**
     * Must be an instance of the class that type selects, or the cast in onLongClick throws
     * ClassCastException.
     */
    public final Object holder;

    public MediaToastListener(Object holder, Media media, int type) {
        this.type = type;
        this.holder = holder;
        this.media = media;

    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0: {
                MediaHolder mediaHolder = (MediaHolder) this.holder;
                Media media = this.media;
                // Concatenating with "" turns a null subtitle into the text "null" instead of
                // throwing.
                Toast.makeText(mediaHolder.context, "" + media.getSubtitle(), Toast.LENGTH_SHORT).show();

                break;
            }
            case 1: {
                MediaListAdapter.MediaViewHolder mediaViewHolder = (MediaListAdapter.MediaViewHolder) this.holder;
                Media media = this.media;

                Toast.makeText(mediaViewHolder.adapter.context, "" + media.getOverview(), Toast.LENGTH_SHORT).show();
                break;
            }

            default: {
                ItemListAdapter.ItemViewHolder itemViewHolder = (ItemListAdapter.ItemViewHolder) this.holder;
                Media media = this.media;

                Toast.makeText(itemViewHolder.adapter.context, "" + media.getName(), Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false leaves the long click unconsumed, so other long-click handling on the
        // view still runs.
        return false;
    }
}
