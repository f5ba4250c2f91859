/*
 * Shows the episodes of one anime, one season at a time. onCreateView reads the Media passed in
 * the arguments and fills the season spinner with its seasons, dropping any named "Specials". It
 * then attaches EpisodeSelectionListener to the spinner. Each season pick writes that season's id
 * into the view model's query, builds a new ItemActionHandler for the season, and observes a
 * switchMap of the query; DispatchingObserver (type 0) hands each paged result to that adapter.
 * The recycler view and spinner live on the view binding, which onDestroyView clears and nulls.
 */
package app.ui.listeners;

import app.util.Texts;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.data.model.genres.Genre;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.AnimeViewModel;

import java.util.Iterator;

import bindings.LayoutEpisodesFragmentBinding;
import settings.SettingsProvider;
import app.manager.AdManager;
import managers.AdConfig2;
import app.repository.ContentRepository;
import sources.MediaSourceGroup;
import app.dispatch2.QueryFunction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.LiveData;

public class AnimeEpisodesFragment extends Fragment implements Injectable {
    public SettingsProvider appSettings;
    public LayoutEpisodesFragmentBinding binding;
    public AdManager downloader;
    /**
     * Holds the name of the last genre in the media's genre list, set in onCreateView and passed
     * to every adapter built for a season; on a fresh fragment whose media has no genres it stays
     * null.
     */
    public String genre;
    /**
     * Replaced on each season pick; DispatchingObserver reaches it through the listener's fragment
     * field, so pages land in the adapter built for the latest pick.
     */
    public ItemActionHandler episodesAdapter;
    public AdConfig2 playbackSettings;
    public ContentRepository repository;
    public SharedPreferences preferences;
    /**
     * Read in onCreateView to create or fetch the AnimeViewModel from this fragment's store.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public AnimeViewModel viewModel;

    class EpisodeSelectionListener implements AdapterView.OnItemSelectedListener {
        private final Media media;
        final AnimeEpisodesFragment fragment;
        /**
         * LiveData built for the current season, kept so its observers can be removed on the next
         * pick and the previous season's pages stop reaching the new adapter.
         */
        private LiveData episodesSource;

        EpisodeSelectionListener(AnimeEpisodesFragment fragment, Media media) {
            this.fragment = fragment;
            this.media = media;
        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            MediaSourceGroup mediaSourceGroup = (MediaSourceGroup) adapterView.getItemAtPosition(position);
            String seasonId = String.valueOf(mediaSourceGroup.getId());
            String seasonName = mediaSourceGroup.getName();
            String seasonNumber = mediaSourceGroup.getNumber();
            if (this.episodesSource != null) {
                this.episodesSource.removeObservers(AnimeEpisodesFragment.this.getViewLifecycleOwner());
            }
            // The query is set before the switchMap below is observed; once it is observed,
            // switchMap reads the query's current value and starts loading this season.
            AnimeEpisodesFragment.this.viewModel.query.setValue(seasonId);
            AnimeEpisodesFragment fragmentRef = AnimeEpisodesFragment.this;
            // The adapter takes the season number, id and name along with the media's id, title,
            // premium flag, poster, external id and the fragment's genre, so it is rebuilt for
            // every season instead of being reused.
            this.fragment.episodesAdapter = new ItemActionHandler(this.media.getId(), seasonNumber, seasonId, seasonName, fragmentRef.preferences, fragmentRef.appSettings, fragmentRef.playbackSettings, fragmentRef.repository, this.media.getTitle(), this.media.getPremium(), AnimeEpisodesFragment.this.downloader, fragmentRef.requireActivity(), this.media.getPosterPath(), this.media, AnimeEpisodesFragment.this.genre, this.media.getExternalId(), 2);
            AnimeViewModel animeViewModel = AnimeEpisodesFragment.this.viewModel;
            QueryFunction animeFunction = new QueryFunction(animeViewModel, 0);
            this.episodesSource = androidx.lifecycle.Transformations.switchMap(animeViewModel.query, input -> (LiveData) animeFunction.apply(input));
            // Observing with the view lifecycle owner removes the observer when the view is
            // destroyed, in addition to the manual removal above.
            this.episodesSource.observe(AnimeEpisodesFragment.this.getViewLifecycleOwner(), new DispatchingObserver(this, 0));
            AnimeEpisodesFragment.this.binding.episodesRecyclerView.setAdapter(fragment.episodesAdapter);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = LayoutEpisodesFragmentBinding.inflate(layoutInflater, viewGroup, false);
        ViewModelProvider.Factory factory = this.viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        // getCanonicalName returns null for local and anonymous classes, so no key could be built
        // for them.
        String canonicalName = AnimeViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key joins the prefix ViewModelProvider uses for default keys with the class's
        // canonical name; the store belongs to the fragment, so the view model outlives a
        // recreated view.
        String key = Texts.withValue("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel storedViewModel = new ViewModelProvider(viewModelStore, factory).get(key, AnimeViewModel.class);
        this.viewModel = (AnimeViewModel) storedViewModel;
        this.binding.episodesRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Keeps up to four off-screen episode rows ready for reuse without rebinding.
        this.binding.episodesRecyclerView.setItemViewCacheSize(4);
        // Precondition: the arguments must carry a Media under "serieDetail", otherwise the genre
        // loop below throws.
        Media media = requireArguments().getParcelable("serieDetail");
        Iterator<Genre> it2 = media.getGenres().iterator();
        while (it2.hasNext()) {
            this.genre = it2.next().getName();
        }
        // With a null or empty season list the spinner gets no items and no listener, so no
        // episodes load.
        if (media.getSeasons() != null && !media.getSeasons().isEmpty()) {
            Iterator<MediaSourceGroup> it = media.getSeasons().iterator();
            while (it.hasNext()) {
                // Removing through the iterator allows the list to change during the walk; this
                // edits the Media's own season list.
                if (it.next().getName().equals("Specials")) {
                    it.remove();
                }
            }
            this.binding.seasonSpinner.setItem(media.getSeasons());
            this.binding.seasonSpinner.setSelection(0);
            this.binding.seasonSpinner.setOnItemSelectedListener(new EpisodeSelectionListener(this, media));
        }
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the binding is nulled, while the recycler view can still
        // be reached.
        this.binding.episodesRecyclerView.setAdapter(null);
        this.binding.contentLayout.removeAllViews();
        this.binding = null;
    }
}
