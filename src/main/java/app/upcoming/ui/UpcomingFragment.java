/*
 * Shows upcoming titles as a horizontal carousel that snaps to one card at a time and has a dot
 * indicator. onCreateView inflates the layout, sets up the toolbar and status bar padding, and
 * shows the progress bar. onViewCreated gets the UpcomingViewModel through the injected factory,
 * wires the adapter, snapping and indicator, then starts the fetch and observes upcomingLiveData
 * through UpcomingObserver. onDestroyView detaches the adapter, clears Glide's memory cache and
 * drops the binding, so binding is only usable between onCreateView and onDestroyView.
 */
package app.upcoming.ui;

import app.util.Texts;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.dordalia.R;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.UpcomingViewModel;

import app.util.ImageLoader;
import app.util.SpacingItemDecoration;

import java.util.WeakHashMap;

import app.databinding.FragmentUpcomingBinding;

import me.relex.circleindicator.CircleIndicator2;

import settings.SettingsProvider;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.PagerSnapHelper;

public class UpcomingFragment extends Fragment implements Injectable {
    public static final int defaultCode = 0;
    public SettingsProvider injector;
    public FragmentUpcomingBinding binding;
    public boolean injected = false;
    /**
     * The factory must be set before onViewCreated, because the view model is created through it.
     */
    public ViewModelProvider.Factory factory;
    public UpcomingViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = (FragmentUpcomingBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_upcoming, viewGroup, false);
        ImageLoader.setupToolbar((AppCompatActivity) requireActivity(), this.binding.toolbar, null);
        ImageLoader.setupStatusBarPadding(getActivity(), this.binding.appBar);
        // The options menu is turned on, but onPrepareOptionsMenu clears every item, so the
        // toolbar shows no entries while this fragment is active.
        setHasOptionsMenu(true);
        this.binding.progressBar.setVisibility(0);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the adapter lets the RecyclerView release its item views before the binding is
        // dropped.
        this.binding.recyclerView.setAdapter(null);
        Glide.get(requireActivity()).clearMemory();
        this.binding.containerLayout.removeAllViews();
        // After this point any use of binding throws NullPointerException until onCreateView runs
        // again.
        this.binding = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Reuse the stored view model when present, otherwise create it through the factory
        ViewModelProvider.Factory factory = this.factory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = UpcomingViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name. This check repeats the library's own
        // check, which the named class always passes.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<UpcomingViewModel> modelClass = UpcomingViewModel.class;
        // The key is built from the canonical name, so later views of the same fragment get the
        // same stored instance from this ViewModelStore.
        String key = Texts.withValue("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel storedViewModel = new ViewModelProvider(viewModelStore, factory).get(key, UpcomingViewModel.class);
        this.viewModel = (UpcomingViewModel) storedViewModel;
        this.binding.progressBar.setVisibility(0);
        UpcomingAdapter upcomingAdapter = new UpcomingAdapter();
        this.binding.recyclerView.setAdapter(upcomingAdapter);
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setNestedScrollingEnabled(false);
        // The value 0 is HORIZONTAL, and false keeps the natural item order.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
        this.binding.recyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.getSpacing(requireActivity(), 0), true));
        // Up to 20 off-screen item views are kept bound, so nearby cards are not rebound while
        // scrolling.
        this.binding.recyclerView.setItemViewCacheSize(20);
        // PagerSnapHelper settles on one card per fling. The indicator gets this same helper so
        // its active dot follows the snapped card.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this.binding.recyclerView);
        FragmentUpcomingBinding fragmentUpcomingBinding = this.binding;
        CircleIndicator2 indicator = fragmentUpcomingBinding.indicator;
        RecyclerView recyclerView = fragmentUpcomingBinding.recyclerView;
        indicator.attachToRecyclerView(recyclerView, snapHelper);
        // The dots are created from the current count, which is 0 because items is still null.
        // Later counts arrive through the data observer registered next.
        this.binding.indicator.createIndicators(upcomingAdapter.getItemCount(), 0);
        upcomingAdapter.registerAdapterDataObserver(this.binding.indicator.getAdapterDataObserver());
        RecyclerView recyclerView2 = this.binding.recyclerView;
        ViewCompat.setNestedScrollingEnabled(recyclerView2, false);
        // Starting the fetch before observing loses nothing, because LiveData passes its latest
        // value to a newly active observer.
        this.viewModel.fetchUpcoming();
        // Observing with the view lifecycle owner stops updates at onDestroyView, before the
        // binding is nulled.
        this.viewModel.upcomingLiveData.observe(getViewLifecycleOwner(), new UpcomingObserver(this, upcomingAdapter, 1));
    }
}
