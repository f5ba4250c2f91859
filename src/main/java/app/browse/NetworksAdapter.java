/*
 * Shows one logo tile per Network. Its data fields are assigned from outside: ResultObserver kind
 * 0 sets networks, context and clickListener, then calls notifyDataSetChanged. Each tile's click
 * goes to an ActionClickListener of kind 5 with that network. SourceFactory kind 0 reads
 * clickListener and config to page results, and GridObserver kind 0 fills contentLoader.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.model.networks.Network;

import java.util.List;

import databinding.ItemNetworkBinding;
import app.observers.ActionClickListener;
import app.browse.GridAdapter;
import app.repository.ContentRepository;
import app.util.ImageLoader;
import androidx.paging.PagedList;

public class NetworksAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until data arrives. getItemCount then reports 0, so no rows are bound.
     */
    public List<Network> networks;
    public final MutableLiveData<String> searchQuery = new MutableLiveData<>();
    public int columns = 2;
    /**
     * Must be set before any row binds, because onBindViewHolder loads images with it.
     */
    public Context context;
    /**
     * SourceFactory kind 0 takes apiService from this repository, so it must be set before a query
     * is applied.
     */
    public ContentRepository clickListener;
    public GridAdapter contentLoader;
    /**
     * Pages hold 12 items and the initial load asks for 12. The next page is fetched when within
     * 12 items of the end, there are no placeholders, and the size is unbounded.
     */
    public PagedList.Config config = new PagedList.Config.Builder().setPageSize(12).setPrefetchDistance(12).setEnablePlaceholders(false).setInitialLoadSizeHint(12).setMaxSize(Integer.MAX_VALUE).build();

    public int getItemCount() {
        if (networks != null) {
            return networks.size();
        }else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ItemNetworkBinding promotionBinding = ItemNetworkBinding.inflate(inflater, parent, false);
            return new NetworkViewHolder(promotionBinding);
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter that created it. adapter and
     * outer point to the same instance.
     */
    public class NetworkViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT = 0;
        public final NetworksAdapter adapter;
        public final NetworksAdapter outer;
        public final ItemNetworkBinding binding;

        public NetworkViewHolder (ItemNetworkBinding itemBinding ) {
            super(itemBinding.getRoot());
            adapter = NetworksAdapter.this;
            outer = NetworksAdapter.this;
            this.binding = itemBinding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            NetworkViewHolder networkViewHolder = (NetworkViewHolder) holder;
            // The position indexes networks directly, which holds because getItemCount returns
            // networks.size().
            Network current = networkViewHolder.adapter.networks.get(position);
            ImageLoader.loadImage(networkViewHolder.adapter.context, networkViewHolder.binding.image,current.getLogoPath());
            // Kind 5 tells ActionClickListener to treat the holder and network as a network tile
            // click.
            networkViewHolder.binding.itemLayout.setOnClickListener(new ActionClickListener(networkViewHolder,current,5));
    }


}
