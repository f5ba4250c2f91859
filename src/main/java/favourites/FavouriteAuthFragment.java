package favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.CastViewHelper;
import app.ui.handlers.MediaRowAdapter;

import com.dordalia.R;
import com.dordalia.data.local.entity.Animes;
import com.dordalia.data.local.entity.Media;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.LoginViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import settings.SettingsProvider;

/**
 * The favourites screen's anime tab, as the dependency graph fills it: the animes saved on the
 * device (the anime store's saved animes), or signed in the animes of the user's watchlist, three
 * to a row, loaded again on return; a tap opens the anime's screen.
 */
public class FavouriteAuthFragment extends Fragment implements Injectable {
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public AdStore adStore;
    public CastViewHelper castViewHelper;
    @Inject
    public SettingsProvider settingsProvider;
    @Inject
    public AdManager adManager;
    public MediaRowAdapter adapter;
    /** Signed in with the remote watchlist, the view model whose watchlist the tab lists; else null. */
    public LoginViewModel loginViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_media_list, container, false);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MediaRowAdapter();
        adapter.context = requireActivity();
        list.setAdapter(adapter);
        // Signed in with the remote watchlist, as the other tabs: the animes of the user's list.
        if (settingsProvider.getSettings().getWatchlistSync() == 1 && adManager.getUserData().getToken() != null) {
            loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
            loginViewModel.watchlist.observe(getViewLifecycleOwner(), page -> {
                adapter.items = page.getMedia();
                adapter.items.removeIf(media -> !"anime".equals(media.getType()));
                adapter.notifyDataSetChanged();
            });
            return root;
        }
        adStore.animesDao.getAll().observe(getViewLifecycleOwner(), animes -> {
            List<Media> items = new ArrayList<>();
            for (Animes anime : animes) {
                Media media = new Media();
                media.id = anime.id;
                media.name = anime.name;
                media.posterPath = anime.posterPath;
                media.type = "anime";
                items.add(media);
            }
            adapter.items = items;
            adapter.notifyDataSetChanged();
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signed in, the watchlist is loaded on each return, as the other tabs do; the saved animes follow their store.
        if (loginViewModel != null) {
            loginViewModel.loadWatchlist();
        }
    }
}
