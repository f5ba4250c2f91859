/*
 * Builds the favourites screen as a three-page ViewPager2 with a matching TabLayout, and on every
 * page change tells each page that implements VisibilityListener whether it is now the selected
 * one. onCreateView fills the adapter's fragment list in a fixed order, and the titles array must
 * follow that order position for position, because the mediator labels tab i from titles[i]. The
 * page-change callback walks the same adapter list, so a page's index in it is also its position
 * in the pager.
 */
package favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.dordalia.R;
import com.dordalia.di.Injectable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import javax.inject.Inject;

import app.browse.FragmentTabAdapter;
import app.ui.watchlist.FavouriteMoviesFragment;
import app.ui.watchlist.StreamingFavouritesFragment;
import app.ui.watchlist.VisibilityListener;
import settings.SettingsProvider;

/**
 * The favourites screen: the favourite titles, the favourite live streams and the saved animes, one
 * tab each. The tab that comes into view is told so, and reloads its list.
 */
public class FavouriteFragment extends Fragment implements Injectable {

    @Inject
    public SettingsProvider settingsProvider;
    public FragmentTabAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_browse, container, false);
        TabLayout tabLayout = root.findViewById(R.id.tabLayout);
        ViewPager2 viewPager = root.findViewById(R.id.viewPager);
        // The adapter is built with the view's lifecycle and a fresh fragment list on each
        // onCreateView, so a recreated view gets new page instances.
        adapter = new FragmentTabAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());
        adapter.fragments.add(new FavouriteMoviesFragment());
        adapter.fragments.add(new StreamingFavouritesFragment());
        adapter.fragments.add(new FavouriteAuthFragment());
        // Index i labels page i, so position 1 is the streaming tab; a fourth page added without a
        // fourth title would make the mediator's lookup throw ArrayIndexOutOfBoundsException.
        int[] titles = {R.string.movies, R.string.streaming_home, R.string.animes};
        viewPager.setAdapter(adapter);
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(titles[position])).attach();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < adapter.fragments.size(); i++) {
                    Fragment page = adapter.fragments.get(i);
                    // Pages whose view does not exist yet are skipped, so a page created after
                    // this selection gets no visibility call for it.
                    if (page instanceof VisibilityListener && page.getView() != null) {
                        ((VisibilityListener) page).onVisibilityChanged(i == position);
                    }
                }
            }
        });
        return root;
    }
}
