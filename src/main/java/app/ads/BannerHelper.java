/*
 * Feeds a paged list of titles into media-item cards. ContentLoader.ITEM_CALLBACK decides which
 * items changed, and MediaRowAdapter.bind fills each card and opens the title's details screen on
 * a click.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;

import com.dordalia.data.local.entity.Media;

import app.databinding.MediaItemBinding;
import app.ui.handlers.ContentLoader;
import app.ui.handlers.MediaRowAdapter;

/** A paged grid of titles for a home "see all" dialog; each card opens the title's details screen. */
public class BannerHelper extends PagedListAdapter<Media, MediaRowAdapter.ItemViewHolder> {
    /**
     * Passed to MediaRowAdapter.bind for every card.
     */
    public final Context context;

    public BannerHelper(Context context) {
        super(ContentLoader.ITEM_CALLBACK);
        this.context = context;
    }

    @NonNull
    @Override
    public MediaRowAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card is inflated against parent for its layout params but not attached, because the
        // RecyclerView attaches it itself.
        return new MediaRowAdapter.ItemViewHolder(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaRowAdapter.ItemViewHolder holder, int position) {
        Media media = getItem(position);
        // getItem returns null for a placeholder that has not loaded yet, and such a holder is
        // left unbound.
        if (media != null) {
            MediaRowAdapter.bind(holder, media, context);
        }
    }
}
