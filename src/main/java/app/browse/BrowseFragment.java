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

import app.upcoming.ui.UpcomingFragment;
import favourites.MoviesListFragment;
import genres.GenreDetailFragment;
import genres.StreamGenresFragment;

/**
 * The browse tab of the main screen: titles by genre, series by genre, the networks, all movies,
 * all series, all anime, the upcoming titles, movies by genre and the live streams, one page each
 * under a tab strip.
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
        // The networks page goes through GenresFragment: the same page as NetworksFragment, over
        // the same networks view model.
        adapter.fragments.add(new GenresFragment());
        adapter.fragments.add(MoviesListFragment.of(13));
        adapter.fragments.add(MoviesListFragment.of(14));
        adapter.fragments.add(MoviesListFragment.of(15));
        adapter.fragments.add(new UpcomingFragment());
        adapter.fragments.add(new GenreDetailFragment());
        adapter.fragments.add(new StreamGenresFragment());
        int[] titles = {R.string.genres, R.string.series, R.string.networks, R.string.movies, R.string.all_series, R.string.animes, R.string.upcoming, R.string.movies_by_genre, R.string.streaming_home};
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(titles[position])).attach();
        return root;
    }
}
