/*
 * Shows the networks fetched by NetworksViewModel in the genres layout. It starts the fetch and
 * hands each result to FragmentDataObserver kind 0. viewModelFactory must be injected before
 * onCreateView runs, because the view model is created from it there.
 */
package app.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.NetworksViewModel;

import javax.inject.Inject;

import databinding.FragmentGenresBinding;

public class GenresFragment extends Fragment implements Injectable {

    public FragmentGenresBinding binding;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public NetworksViewModel viewModel;
    public GridAdapter adapter;

    public GenresFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,R.layout.layout_genres, container, false);
        // Scoping to this fragment keeps the same view model across view recreation.
        viewModel = new ViewModelProvider(this,viewModelFactory).get(NetworksViewModel.class);
        binding.loader.setVisibility(View.GONE);
        adapter = new GridAdapter(getContext(),2);
        viewModel.fetchNetworks();
        // The observer is tied to the view lifecycle, so it stops before onDestroyView clears the
        // binding.
        viewModel.networks.observe(getViewLifecycleOwner(), new FragmentDataObserver(this, 0));
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter and child views are released while binding is still set. binding is null
        // afterwards, so later code must not read it.
        binding.recyclerView.setAdapter(null);
        binding.container.removeAllViews();
        binding = null;
    }

}
