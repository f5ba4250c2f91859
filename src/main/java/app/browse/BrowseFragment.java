package app.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dordalia.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import favourites.MoviesListFragment;

/**
 * The browse tab of the main screen: titles by genre, series by genre, the networks, and all
 * movies, all series and all anime, one page each under a tab strip.
 */
public class BrowseFragment extends Fragment {

    public FragmentTabAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_browse, container, false);
        TabLayout tabLayout = root.findViewById(R.id.tabLayout);
        ViewPager2 viewPager = root.findViewById(R.id.viewPager);
        adapter = new FragmentTabAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
        adapter.fragments.add(new GenreListFragment());
        adapter.fragments.add(new GenreFilterFragment());
        adapter.fragments.add(new NetworksFragment());
        adapter.fragments.add(MoviesListFragment.of(13));
        adapter.fragments.add(MoviesListFragment.of(14));
        adapter.fragments.add(MoviesListFragment.of(15));
        int[] titles = {R.string.genres, R.string.series, R.string.networks, R.string.movies, R.string.all_series, R.string.animes};
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(titles[position])).attach();
        return root;
    }
}
