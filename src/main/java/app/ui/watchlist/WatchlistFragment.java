package app.ui.watchlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.EmptyStateBinding;

/**
 * The watchlist page: its list shows the empty view while the watchlist has no titles. The page's
 * observers fill adapter and set it on the list.
 */
public class WatchlistFragment extends Fragment {
    public static final int DEFAULT_FLAG = 0;

    public EmptyStateBinding binding;
    public final WatchlistAdapter adapter = new WatchlistAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EmptyStateBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        return binding.getRoot();
    }
}
