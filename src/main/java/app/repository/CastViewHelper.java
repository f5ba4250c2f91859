package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.http.interceptor.ApiService;
import app.http.interceptor.PaymentResult2;
import app.media.paging.MediaPage;
import app.manager.AdManager;

import io.reactivex.Completable;
import io.reactivex.Observable;

import watchlist.WatchlistResponse;

/**
 * The signed-in user's side of the backend: account status, logout, subscription, watchlist and
 * favourites.
 * AppComponent builds a new one for every injection site.
 */
public class CastViewHelper {

    public final ApiService api;
    public final AdManager authManager;
    public final ApiService apiService;
    /** The signed-in user's API (sends the stored access token); assigned after construction by AppComponent and CastViewHelperFactory. */
    public ApiService secondaryInterceptor;

    public CastViewHelper(ApiService api, AdManager authManager, ApiService apiService) {
        this.api = api;
        this.authManager = authManager;
        this.apiService = apiService;
    }

    public Observable<WatchlistResponse> removeFavorite(String id) {
        return api.removeFavoriteOnline(id);
    }

    public Observable<WatchlistResponse> deleteFavourite(String id) {
        return removeFavorite(id);
    }

    public Observable<WatchlistResponse> delete(String id) {
        return removeFavorite(id);
    }

    /** The same removal, when only its completion matters. */
    public Completable removeById(String id) {
        return removeFavorite(id).ignoreElements();
    }

    /** Ends a PayPal subscription, and one whose payment method is unknown. */
    public Observable<MediaPage> cancelSubscription() {
        return api.cancelSubscription();
    }

    public Observable<MediaPage> cancelPaypalSubscription() {
        return cancelSubscription();
    }

    public Observable<MediaPage> cancelStripeSubscription() {
        return api.cancelStripeSubscription();
    }

    /** Records a paid plan at the backend; the live data gets the account it answers, or the refusal. */
    public LiveData<PaymentResult2> subscribe(String planId, String transactionId, String planName,
                                              String planDuration, String paymentMethod) {
        MutableLiveData<PaymentResult2> liveData = new MutableLiveData<>();
        api.subscribe(planId, transactionId, planName, planDuration, paymentMethod)
                .enqueue(new RepositoryCallback<>(this, liveData));
        return liveData;
    }
}
