package app.repository;

import androidx.lifecycle.MutableLiveData;

import app.http.interceptor.PaymentResult2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the outcome of an account call into live data as a PaymentResult2: the body on success,
 * the failure otherwise.
 */
public class RepositoryCallback<T> implements Callback<T> {

    public final CastViewHelper helper;
    public final MutableLiveData liveData;

    public RepositoryCallback(CastViewHelper helper, MutableLiveData liveData) {
        this.helper = helper;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            liveData.postValue(PaymentResult2.success(response.body()));
        } else {
            liveData.postValue(PaymentResult2.error(response.message(), null));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        liveData.postValue(PaymentResult2.error(t.getMessage(), null));
    }
}
