/*
 * Runs a search while the user types: each edit of the search field is trimmed and pushed into a
 * subject, and an Rx pipeline waits for a pause, filters the query, starts a search for it and
 * hands the results back on the main thread to a consumer bound to this fragment. Results appear
 * in a three-column grid backed by SearchAdapter. The view model is loaded when the view is
 * created and its result is observed for the view's lifetime. The pipeline and the binding both
 * live from onCreateView to onDestroyView, which stops the one and drops the other.
 */
package app.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dordalia.R;
import com.dordalia.data.local.entity.Media;
import com.dordalia.di.Injectable;
import com.dordalia.ui.viewmodels.SearchViewModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.browse.DetailsObserver;
import app.dispatch2.ViewEventDispatcher;
import app.listeners.DispatchingListener;
import app.manager.AdManager;
import app.repository.AdStore;
import app.repository.ContentRepository;
import app.ui.bookmarks.ClickHandler;
import app.ui.listeners.MultiCallback;
import databinding.FragmentSearchBinding;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import managers.AdConfig2;
import settings.SettingsProvider;

/**
 * The search tab of the main screen: what is typed is searched for after a short pause and the
 * titles found are shown in a grid; the clear button goes back to the start view.
 */
public class SearchRequest extends Fragment implements Injectable {

    public static final int REQUEST_CODE = 0;

    @Inject
    public AdManager adManager;
    @Inject
    public AdConfig2 adConfig;
    @Inject
    public SettingsProvider settingsProvider;
    @Inject
    public ContentRepository contentRepository;
    @Inject
    public AdStore adStore;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /** The injected helpers under the names the search observers read. */
    public SettingsProvider settingsManager;
    public AdConfig2 authManager;
    public AdManager tokenManager;
    public ContentRepository mediaRepository;
    public AdStore deviceManager;
    public AdStore menuHandler;

    public FragmentSearchBinding binding;
    public SearchViewModel viewModel;
    public SearchAdapter searchAdapter;
    public List<Media> results;
    /**
     * Receives every edited query, the empty one included; the pipeline built in onCreateView is
     * its subscriber.
     */
    public final PublishSubject<String> queries = PublishSubject.create();
    /**
     * Holds the search subscription so onDestroyView can stop it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the injector fills the fields once onCreate has returned
        settingsManager = settingsProvider;
        authManager = adConfig;
        tokenManager = adManager;
        mediaRepository = contentRepository;
        deviceManager = adStore;
        menuHandler = adStore;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchViewModel.class);
        searchAdapter = new SearchAdapter();
        // Three cards per row.
        binding.resultsList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.resultsList.setAdapter(searchAdapter);
        binding.clearButton.setOnClickListener(new ClickHandler(this, 6));
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString().trim();
                // The clear button shows only while there is text to clear; a field of only spaces
                // counts as empty after trim.
                binding.clearButton.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
                if (!query.isEmpty()) {
                    // The spinner is shown only for a real query and is not hidden here.
                    binding.progressBar.setVisibility(View.VISIBLE);
                }
                // Empty queries are pushed too; the filter in the pipeline decides whether they
                // are searched.
                queries.onNext(query);
            }
        });
        MultiCallback notEmpty = new MultiCallback(0);
        DispatchingListener search = new DispatchingListener(this, 1);
        ViewEventDispatcher showResults = new ViewEventDispatcher(this, 6);
        ViewEventDispatcher logError = new ViewEventDispatcher(this, 0);
        // Only a query left unchanged for 400 ms goes on: typing "a", "ab", "abc" 100 ms apart
        // emits just "abc", 400 ms after the last key. switchMap drops the search of an earlier
        // query once a newer one passes the filter, so late results of an old query never reach
        // the consumer. observeOn moves results to the main thread, where views may be touched. An
        // error ends the subscription after logError runs, so later typing searches nothing until
        // the view is created again.
        disposables.add(queries.debounce(400, TimeUnit.MILLISECONDS)
                .filter(notEmpty::test)
                .switchMap(query -> (Observable<?>) search.apply(query))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(showResults::accept, logError::accept));
        viewModel.load();
        // Observed with the view's lifecycle owner so updates stop once the view is destroyed,
        // even while the fragment itself lives on.
        viewModel.result.observe(getViewLifecycleOwner(), new DetailsObserver(this, 5));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear keeps the container usable for the pipeline of a recreated view; stopping the
        // search here means no result arrives after the binding is gone.
        disposables.clear();
        // Detaching the adapter lets the RecyclerView release its card views.
        binding.resultsList.setAdapter(null);
        // binding stays null from here until onCreateView runs again.
        binding = null;
    }
}
