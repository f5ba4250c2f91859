/*
 * Retrofit callback that turns a UrlModel response into quality options for a LinkResolver
 * listener. A successful response with a body hands its URL to VideoSourceHelper under the label
 * "Normal". A non-empty result goes to onResolved with false, and anything else, including a
 * network failure, goes to onError.
 */
package net.sydalor;

import java.util.ArrayList;

import quality.QualityOption;
import resolver.LinkResolver;
import helpers.VideoSourceHelper;

import org.jetbrains.annotations.NotNull;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class ResponseCallback implements Callback<UrlModel> {

    public final LinkResolver.QualitySelectionListener callback;

    public ResponseCallback(LinkResolver.QualitySelectionListener callback) {
        this.callback = callback;
    }


    @Override
    public void onFailure(@NotNull Call<UrlModel> call, @NotNull Throwable t) {
        callback.onError();
    }

    @Override
    public void onResponse(@NotNull Call<UrlModel> call, @NotNull Response<UrlModel> response) {
        ArrayList<QualityOption> streamUrls = new ArrayList<>();
        UrlModel model;

        if (response.isSuccessful()) {
            model = response.body();
            if (model != null) {
                VideoSourceHelper.addSources(model.getUrl(), "Normal",streamUrls);
            }
        }

        // An unsuccessful HTTP status, a null body, or a helper call that adds no sources all end
        // in onError.
        if (!streamUrls.isEmpty()) {
           callback.onResolved(streamUrls, false);
        } else {
            callback.onError();
        }
    }
}
