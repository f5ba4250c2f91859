package app.browse;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dordalia.data.model.genres.GenresByID;

import app.util.ImageLoader;
import app.util.SpacingItemDecoration;

/**
 * Observer of a browse fragment's data; the kind picks the branch. Kind 0 fills the genres tab's
 * grid with the networks of the shared NetworksViewModel; a tapped network shows its titles in the
 * fragment's grid adapter.
 */
public final class FragmentDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public FragmentDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0: {
                GenresFragment fragment = (GenresFragment) target;
                GenresByID response = (GenresByID) data;
                // An empty list leaves the grid without an adapter, as on the networks tab.
                if (!response.getNetworks().isEmpty()) {
                    FragmentActivity activity = fragment.requireActivity();
                    NetworksAdapter networks = new NetworksAdapter();
                    networks.networks = response.getNetworks();
                    networks.context = activity;
                    networks.clickListener = fragment.viewModel.repository;
                    networks.contentLoader = fragment.adapter;
                    networks.columns = fragment.adapter.columns;
                    fragment.binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, fragment.adapter.columns));
                    fragment.binding.recyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(activity, 0), true));
                    fragment.binding.recyclerView.setHasFixedSize(true);
                    fragment.binding.recyclerView.setAdapter(networks);
                }
                break;
            }
            default:
                break;
        }
    }
}
