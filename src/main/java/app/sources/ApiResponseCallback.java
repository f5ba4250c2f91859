/*
 * Retrofit callback that turns an ApiResponse into a single "Normal" quality option taken from
 * result.url. It reports onError to the wrapped listener when the call fails or the reply lacks a
 * usable result.
 */
package app.sources;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import quality.QualityOption;
import resolver.LinkResolver.QualitySelectionListener;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class ApiResponseCallback implements Callback<ApiResponse> {
    public final QualitySelectionListener callback;

    public ApiResponseCallback(QualitySelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NotNull Call<ApiResponse> call, @NotNull Throwable t) {
        // Retrofit calls this on a network failure or when the request or reply could not be
        // processed, so there is no reply to inspect.
        this.callback.onError();
    }

    @Override
    public void onResponse(@NotNull Call<ApiResponse> call, @NotNull Response<ApiResponse> response) {
        ArrayList<QualityOption> qualityOptions = new ArrayList<>();
        QualityOption quality = new QualityOption();
        quality.label = "Normal";
        // A failed status or a reply without a body or "result" maps to onError.
        if (!response.isSuccessful() || response.body() == null || response.body().getResult() == null) {
            this.callback.onError();
            return;
        }
        // A null url inside an existing result is still added; only a missing result object is
        // rejected above.
        quality.url = response.body().getResult().getUrl();
        qualityOptions.add(quality);
        if (qualityOptions.isEmpty()) this.callback.onError();
        else this.callback.onSuccess(qualityOptions, false);

    }
}
