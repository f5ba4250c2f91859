package com.dordalia.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.Objects;

import app.account.SubscriptionState;
import app.data.model.Language;
import app.model.status.WatchlistResponse;
import com.dordalia.data.model.suggestions.Suggest;
import app.media.paging.MediaPage;
import app.repository.ContentRepository;
import app.repository.DataHolder;
import app.sources.Purchase;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import responses.CommentsResponse;
import settings.SettingsProvider;
import timber.log.Timber;

/**
 * The view model the dependency graph makes for its screen: it holds what the graph gives it.
 * loadSettings stores the backend's settings in the settings provider; loadStatus asks the licence
 * service about the purchase code and posts its answer in {@link #settings}. The settings screen
 * reads the plans ({@link #actionResult}, loadPlans), the subtitle languages ({@link #optionResult})
 * and, once a subscription has run out, the account the backend answers after ending it
 * ({@link #data}, refresh).
 */
public class SettingsViewModel extends ViewModel {
    public final DataHolder dataHolder;
    public final ContentRepository repository;
    public final SettingsProvider settingsProvider;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData<Purchase> settings = new MutableLiveData<>();
    /** Set once loadSettings has ended: true when the backend's settings are stored, false when the load failed. */
    public final MutableLiveData<Boolean> settingsLoaded = new MutableLiveData<>();
    public final MutableLiveData<CommentsResponse> actionResult = new MutableLiveData<>();
    public final MutableLiveData<List<Language>> optionResult = new MutableLiveData<>();
    public final MutableLiveData<MediaPage> data = new MutableLiveData<>();
    /** The account answered after an ending, under the home observers' two names; the same LiveData as data. */
    public final MutableLiveData<MediaPage> expireResult = data;
    public final MutableLiveData<MediaPage> cancelResult = data;
    public final MutableLiveData<MediaPage> expiredResult = data;
    /** The plans under the home subscribe dialogs' name; the same LiveData as actionResult. */
    public final MutableLiveData<CommentsResponse> plans = actionResult;
    /** The PayPal (or unknown-method) subscription's status: "expired" once it has run out. */
    public final MutableLiveData<WatchlistResponse> paypalResult = new MutableLiveData<>();
    /** The days a Stripe subscription still runs. */
    public final MutableLiveData<SubscriptionState> stripeResult = new MutableLiveData<>();
    private Observable<SubscriptionState> stripeRequest;
    /** The backend's answer to a title suggestion sent from the home screen. */
    public final MutableLiveData<Suggest> sendResult = new MutableLiveData<>();
    /** The suggestion answer under the profile dialog's name; the same LiveData as sendResult. */
    public final MutableLiveData<Suggest> profileResult = sendResult;

    public SettingsViewModel(DataHolder dataHolder, ContentRepository repository, SettingsProvider settingsProvider) {
        this.dataHolder = dataHolder;
        this.repository = repository;
        this.settingsProvider = settingsProvider;
    }

    public void loadSettings() {
        compositeDisposable.add(repository.getSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    settingsProvider.saveSettings(loaded);
                    settingsLoaded.setValue(true);
                }, error -> {
                    logError(this, error);
                    settingsLoaded.setValue(false);
                }));
    }

    public void loadStatus() {
        compositeDisposable.add(repository.apiService.verify(repository.purchaseCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings::setValue, error -> logError(this, error)));
    }

    public void loadPlans() {
        compositeDisposable.add(repository.apiService.getPlans()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(actionResult::setValue, error -> logError(this, error)));
    }

    public void loadLanguages() {
        compositeDisposable.add(repository.apiService.getLanguages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optionResult::setValue, error -> logError(this, error)));
    }

    /** Ends the signed-in user's subscription at the backend and posts the account it answers. */
    public void refresh() {
        compositeDisposable.add(repository.septenaryApi.cancelSubscription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue, error -> logError(this, error)));
    }

    /** Sends a title suggestion under the user's name. */
    public void send(String name, String message) {
        compositeDisposable.add(dataHolder.apiService.suggest(name, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendResult::setValue, error -> logError(this, error)));
    }

    public void updateProfile(String name, String message) {
        send(name, message);
    }

    /** Asks the backend whether the signed-in user's PayPal subscription has expired. */
    public void preparePaypal() {
        compositeDisposable.add(repository.septenaryApi.getPaypalSubscriptionStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paypalResult::setValue, error -> logError(this, error)));
    }

    /** Builds the request for the days left on the signed-in user's Stripe subscription; startStripe sends it. */
    public void prepareStripe() {
        stripeRequest = repository.septenaryApi.getStripeSubscriptionStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void startStripe() {
        compositeDisposable.add(stripeRequest.subscribe(stripeResult::setValue, error -> logError(this, error)));
    }

    public void expireSubscription() {
        refresh();
    }

    public void cancelSubscription() {
        refresh();
    }

    public void resetSubscription() {
        refresh();
    }

    public static void logError(SettingsViewModel model, final Throwable err) {
        Objects.requireNonNull(model);
        Timber.d("In onError()%s", err.getMessage());
    }

    public static void handleError(SettingsViewModel model, final Throwable err) {
        logError(model, err);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
