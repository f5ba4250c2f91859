/*
 * Shows a list of media titles in a RecyclerView, reusing the media row's view holder and bind
 * code from MediaRowAdapter. Callers hand over results through setup, or through addResults, which
 * calls setup; each call replaces the whole list and redraws every card. The context from the last
 * setup is what each card is bound with.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Media;

import java.util.ArrayList;
import java.util.List;

import app.databinding.MediaItemBinding;
import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.ContentRepository;
import app.ui.handlers.MediaRowAdapter;
import managers.AdConfig2;
import settings.SettingsProvider;

/**
 * The search tab's grid of titles: a poster and a title per card; tapping a card opens the title's
 * details screen.
 */
public class SearchAdapter extends RecyclerView.Adapter<MediaRowAdapter.ItemViewHolder> {
    /**
     * Owned by the adapter: a caller's list is copied into it, so later changes to that list do
     * not reach the grid.
     */
    public final List<Media> items = new ArrayList<>();
    public Context context;

    /** Shows the given titles in place of the previous ones; a null list shows none. */
    public void setup(List<Media> results, Context context, SettingsProvider settingsManager, AdConfig2 authManager,
                      AdManager tokenManager, ContentRepository mediaRepository, AdStore deviceManager) {
        this.context = context;
        // Cleared first so each call replaces the titles; with null results the grid ends up
        // empty.
        items.clear();
        if (results != null) {
            items.addAll(results);
        }
        // Any position may have changed, so every card is redrawn.
        notifyDataSetChanged();
    }

    public void addResults(List<Media> results, Context context, SettingsProvider settingsManager, AdConfig2 authManager,
                           AdManager tokenManager, ContentRepository mediaRepository, AdStore menuHandler) {
        // Same effect as setup: the previous titles are dropped, not kept.
        setup(results, context, settingsManager, authManager, tokenManager, mediaRepository, menuHandler);
    }

    @NonNull
    @Override
    public MediaRowAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent; the RecyclerView attaches the card itself.
        return new MediaRowAdapter.ItemViewHolder(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaRowAdapter.ItemViewHolder holder, int position) {
        // position stays within 0 to size minus one because getItemCount reports items.size().
        MediaRowAdapter.bind(holder, items.get(position), context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
