package ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dordalia.R;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.GenresViewModel;

import javax.inject.Inject;

import app.browse.DetailsObserver;
import app.browse.GridAdapter;
import app.dispatch2.ViewEventDispatcher;
import app.listeners.MultiClickListener;
import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import databinding.FragmentLiveBinding;

/**
 * The live tab of the main screen: a spinner of the genres; picking one shows the genre's live
 * streams in a grid (SearchController). Pull to refresh reloads the genres.
 */
public class GenreSpinnerHolder extends Fragment implements Injectable {

    public static final int FLAG_NONE = 0;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public FragmentLiveBinding binding;
    public GenresViewModel viewModel;
    public GridAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live, container, false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(GenresViewModel.class);
        adapter = new GridAdapter(getContext(), 3);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(3, ImageLoader.dpToPx(requireActivity(), 0), true));
        binding.actionButton.setOnClickListener(v -> binding.genreSpinner.performClick());
        binding.emptyView.setOnClickListener(new MultiClickListener(this, 4));
        binding.swipeRefresh.setOnRefreshListener(new ViewEventDispatcher(this, 0));
        viewModel.genres.observe(getViewLifecycleOwner(), new DetailsObserver(this, 7));
        // When the genres arrive (again, after a pull to refresh) the content comes back.
        viewModel.genres.observe(getViewLifecycleOwner(), genres -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.loadingLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        });
        viewModel.loadGenres();
        return binding.getRoot();
    }

    /** Asks for the genres again; the genres observers fill the spinner when they arrive. */
    public void reload() {
        viewModel.loadGenres();
    }

    /** Clears the shown streams and the empty-state message. */
    public void reset() {
        adapter.submitList(null);
        binding.emptyView.setVisibility(View.GONE);
        binding.hintView.setVisibility(View.GONE);
        binding.messageView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.recyclerView.setAdapter(null);
        binding = null;
    }
}
