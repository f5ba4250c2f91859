/*
 * Shows the list of networks in a three-column grid. onCreateView creates an empty
 * NetworksAdapter, starts the NetworksViewModel fetch and observes the result with ResultObserver
 * kind INDEX. That observer fills the adapter, including the injected repository, and configures
 * the RecyclerView. Both injected fields must be set before onCreateView.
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

import databinding.FragmentNetworksBinding;
import app.repository.ContentRepository;

public class NetworksFragment extends Fragment implements Injectable {

    public FragmentNetworksBinding binding;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public NetworksViewModel viewModel;
    public NetworksAdapter adapter;
    @Inject
    public ContentRepository repository;

    /**
     * 0 is the ResultObserver kind whose branch casts its target to NetworksFragment.
     */
    public static final int INDEX = 0;

    public NetworksFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,R.layout.layout_networks, container, false);
        viewModel = new ViewModelProvider(this,viewModelFactory).get(NetworksViewModel.class);
        // Created empty; it only gets data, context and repository once ResultObserver receives a
        // response.
        adapter = new NetworksAdapter();
        viewModel.fetchNetworks();
        viewModel.networks.observe(getViewLifecycleOwner(), new ResultObserver(this, INDEX));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released while binding is still valid, then binding is cleared. The
        // view-lifecycle observer has already stopped, so it does not read the cleared binding.
        binding.recyclerView.setAdapter(null);
        binding.container.removeAllViews();
        binding = null;
    }
}
