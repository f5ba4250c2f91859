/*
 * Binds a list of networks to rows of a RecyclerView. Each row shows the network's logo as a
 * center-cropped bitmap cached on disk, and a tap on the row goes to an ActionClickListener built
 * with the holder, the network and the value 7. The adapter also holds the repository, paging
 * config, column count and label LiveData used when a network's titles are opened as a paged grid.
 * context and networks must be set before rows bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.data.model.networks.Network;

import app.observers.ActionClickListener;
import app.browse.GridAdapter;
import app.repository.ContentRepository;
import app.ui.handlers.CategoryCallback;

import databinding.RowItemCategoryBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;


import java.util.List;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

public class CategoryAdapter extends RecyclerView.Adapter {
    public final ContentRepository clickHandler;
    public final MutableLiveData<String> labelData = new MutableLiveData<>();
    public CategoryCallback callback;
    public PagedList.Config layoutConfig;
    public Context context;
    public int columns;
    public List<Network> networks;
    // The same repository and paging config under the names the paged-list factory reads.
    public final ContentRepository repository;
    public final PagedList.Config config;
    /** The paged grid of the chosen network's titles, set when a network is opened. */
    public GridAdapter itemsAdapter;

    /**
     * Sets two columns and pages of 12: the first load, each page and the prefetch distance are
     * all 12, with no placeholders and no size cap. The repository and the config are each stored
     * under two names that point to the same object.
     */
    public CategoryAdapter(ContentRepository clickHandler) {
        this.columns = 2;
        this.layoutConfig = new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();
        this.clickHandler = clickHandler;
        this.repository = clickHandler;
        this.config = layoutConfig;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RowItemCategoryBinding binding = RowItemCategoryBinding.inflate(layoutInflater, parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // position indexes networks directly, so any change to the list needs a matching notify
        // call.
        Network category = networks.get(position);

        Glide.with(context)
                .asBitmap()
                .load(category.getLogoPath())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.binding.categoryImage);

        viewHolder.binding.categoryLayout.setOnClickListener(new ActionClickListener(viewHolder, category, 7));

    }

    @Override
    public int getItemCount() {
        return networks != null ? networks.size() : 0;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final RowItemCategoryBinding binding;
        /**
         * Both fields point to the enclosing adapter, so a listener given the holder can reach the
         * adapter's state.
         */
        public final CategoryAdapter adapter = CategoryAdapter.this;
        public final CategoryAdapter outer = CategoryAdapter.this;

        public CategoryViewHolder(RowItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
