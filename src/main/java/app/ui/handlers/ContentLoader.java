/*
 * Shows a paged list of titles as cards and binds each loaded item through MediaRowAdapter.bind.
 * Lists arrive through setData, and ITEM_CALLBACK decides which cards change between two lists;
 * ColumnAdapter reuses the same callback.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.dordalia.data.local.entity.Media;

import java.util.Objects;

import app.databinding.MediaItemBinding;
import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.ContentRepository;
import managers.AdConfig2;
import settings.SettingsProvider;

/**
 * A paged grid of titles for the home "see all" dialogs; each card opens the title's details screen.
 */
public class ContentLoader extends PagedListAdapter<Media, MediaRowAdapter.ItemViewHolder> {
    /**
     * Items match by id and count as unchanged while the title matches, so a change in any other
     * field does not rebind the card. For example, id 7 retitled from A to B is rebound, but id 7
     * with only another field changed is not. Objects.equals makes two null ids match.
     */
    public static final DiffUtil.ItemCallback<Media> ITEM_CALLBACK = new DiffUtil.ItemCallback<Media>() {
        @Override
        public boolean areItemsTheSame(@NonNull Media oldItem, @NonNull Media newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull Media oldItem, @NonNull Media newItem) {
            return Objects.equals(oldItem.getTitle(), newItem.getTitle());
        }
    };

    public final Context context;
    public final ContentRepository repository;
    public final SettingsProvider appSettings;
    public final AdConfig2 adConfig;
    public final AdManager networkState;
    public final AdStore adRepository;

    public ContentLoader(Context context, ContentRepository repository, SettingsProvider appSettings,
                         AdConfig2 adConfig, AdManager networkState, AdStore adRepository) {
        super(ITEM_CALLBACK);
        this.context = context;
        this.repository = repository;
        this.appSettings = appSettings;
        this.adConfig = adConfig;
        this.networkState = networkState;
        this.adRepository = adRepository;
    }

    public void setData(PagedList<Media> list) {
        // submitList diffs the new list against the shown one with ITEM_CALLBACK off the main
        // thread before updating the cards.
        submitList(list);
    }

    @NonNull
    @Override
    public MediaRowAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaRowAdapter.ItemViewHolder(MediaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaRowAdapter.ItemViewHolder holder, int position) {
        Media media = getItem(position);
        // A paged list gives null for positions not loaded yet; such a card stays unbound until
        // the item arrives.
        if (media != null) {
            MediaRowAdapter.bind(holder, media, context);
        }
    }
}
