/*
 * Opens a screen for one upcoming title taken from the intent extra "movie", fetches that title's
 * details by id, and hands them to the layout through a view model. After injection and data
 * binding, the window gets a transparent status bar. The UpcomingViewModel is then looked up in
 * the activity's ViewModelStore with the injected factory. The request runs on the io scheduler,
 * its result is posted into the model's upcomingDetail LiveData, and a DetailsObserver bound to
 * this activity's lifecycle reacts to each posted value.
 */
package com.dordalia.ui.upcoming;

import app.util.Texts;
import io.reactivex.schedulers.Schedulers;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;


import dagger.android.AndroidInjection;

import app.dispatch2.CategoryPostConsumer;

import com.dordalia.R;
import com.dordalia.data.model.upcoming.Upcoming;
import com.dordalia.ui.viewmodels.UpcomingViewModel;
import app.util.Observables;

import databinding.UpcomingTitlesOverviewBinding;


import app.listeners.MultiCallback;

import app.browse.DetailsObserver;


import app.repository.ContentRepository;


import settings.SettingsProvider;

import app.util.ImageLoader;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.AndroidInjector;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

public class UpcomingTitlesActivity extends AppCompatActivity implements HasAndroidInjector {

    public UpcomingTitlesOverviewBinding binding;

    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    /**
     * Must be set before onCreate reaches the view-model lookup; it builds the UpcomingViewModel
     * only when the store holds none under the key.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public SettingsProvider settings;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so viewModelFactory and the other fields are set before the
        // lookup below reads them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.upcoming_titles_overview);

        // The intent must carry this extra, because its id is read below without a null check.
        Upcoming upcoming = getIntent().getParcelableExtra("movie");

        ImageLoader.applyWindowStyle(this, true, 0);
        final Window window = this.getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // so this flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Resolve the view model from the store, creating it with the factory when missing.
        ViewModelProvider.Factory factory = this.viewModelFactory;
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = UpcomingViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<UpcomingViewModel> modelClass = UpcomingViewModel.class;
        // The key is built from the default-key prefix and the canonical name. While the store
        // keeps a model under it, get returns that instance instead of calling the factory, for
        // example after a rotation.
        String key = Texts.withValue("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel viewModel = new ViewModelProvider(viewModelStore, factory).get(key, UpcomingViewModel.class);

        final UpcomingViewModel model = (UpcomingViewModel) viewModel;

        int id = upcoming.getId();
        CompositeDisposable disposables = model.disposables;
        ContentRepository apiService = model.apiService;
        String token = model.settings.getSettings().token;
        Observable stream = Observables.cachedOnMainThread(apiService.apiService.getUpcomingDetails(id, token).subscribeOn(Schedulers.io()));
        MutableLiveData<Upcoming> upcomingLiveData = model.upcomingDetail;
        // The subscription is kept in the model's disposables, not by the activity, and failures
        // go to a MultiCallback holding the model.
        disposables.add(stream.subscribe(new CategoryPostConsumer(upcomingLiveData, 6), new MultiCallback(model, 11)));

        // With this activity as owner, values are delivered only while it is started, and the
        // observer is removed when it is destroyed.
        model.upcomingDetail.observe(this, new DetailsObserver(this, 8));

    }

}
