/*
 * AndroidX Paging page-keyed data source that pages search results for one query through Retrofit,
 * with integer page keys starting at 1. loadInitial fetches page 1 and reports no previous key and
 * next key 2; loadAfter and loadBefore fetch params.key and work out the neighbouring key through
 * PageKeys. Failed calls and unsuccessful responses never invoke the callback, so paging in that
 * direction stops with no retry. Every load creates its service through ApiClient.create and reads
 * the API key from the settings at call time.
 */
package app.media.paging2;

import app.http.interceptor.ApiClient;
import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import settings.SettingsProvider;

import com.dordalia.data.local.entity.Media;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import androidx.paging.PageKeyedDataSource;

public class MediaDataSource extends PageKeyedDataSource<Integer, Media> {

    public final String query;
    public final SettingsProvider dataProvider;

    public MediaDataSource(String query, SettingsProvider dataProvider) {

        this.dataProvider = dataProvider;
        this.query = query;
    }

    @Override
    public void loadAfter(final PageKeyedDataSource.LoadParams<Integer> params, final PageKeyedDataSource.LoadCallback<Integer, Media> callback) {
        // The call is asynchronous; the result reaches the Paging callback from Retrofit's
        // callback.
        ApiClient.create(ApiService.class).search(query, dataProvider.getSettings().apiKey, params.key).enqueue(new Callback<MediaPage>() {
            @Override
            public void onResponse(@NotNull Call<MediaPage> retroCall, @NotNull Response<MediaPage> response) {
                if (response.isSuccessful()) {
                    // A successful response whose body is null would make getData throw here.
                    List<Media> list = response.body().getData();
                    // Hands the page list to PageKeys together with the current key and a step of
                    // 1, and PageKeys delivers it to the callback.
                    PageKeys.deliverWithNextKey(params.key, 1, callback, list);
                }
            }

            // Left empty: on network failure the callback is never called, so no further pages
            // load after it.
            @Override
            public void onFailure(@NotNull Call<MediaPage> retroCall, @NotNull Throwable t) {
            }

        });
    }

    @Override
    public void loadBefore(final PageKeyedDataSource.LoadParams<Integer> params, final PageKeyedDataSource.LoadCallback<Integer, Media> callback) {
        ApiClient.create(ApiService.class).search(query, dataProvider.getSettings().apiKey, params.key).enqueue(new Callback<MediaPage>() {
            @Override
            public void onResponse(@NotNull Call<MediaPage> retroCall, @NotNull Response<MediaPage> response) {
                if (response.isSuccessful()) {
                    // Page 1 reports a null previous key, telling Paging that no earlier page
                    // exists; for key 3 the previous key comes from PageKeys.previousKey(3, 1).
                    Integer key = (params.key > 1) ? PageKeys.previousKey(params.key, 1) : null;
                    callback.onResult(response.body().getData(), key);
                }
            }

            @Override
            public void onFailure(@NotNull Call<MediaPage> retroCall, @NotNull Throwable t) {
            }

        });
    }

    @Override
    public void loadInitial(final PageKeyedDataSource.LoadInitialParams<Integer> params, final PageKeyedDataSource.LoadInitialCallback<Integer, Media> callback) {
        ApiClient.create(ApiService.class).search(query, dataProvider.getSettings().apiKey, 1).enqueue(new Callback<MediaPage>() {
            @Override
            public void onResponse(@NotNull Call<MediaPage> retroCall, @NotNull Response<MediaPage> response) {
                if (response.isSuccessful()) {
                    // Page 1's items are delivered with a null previous key and 2 as the next key,
                    // so the first loadAfter asks for page 2.
                    callback.onResult(response.body().getData(), null, 2);
                }
            }

            @Override
            public void onFailure(@NotNull Call<MediaPage> retroCall, @NotNull Throwable t) {
            }

        });
    }

}
