package app.media.paging2;

import app.http.client.RetrofitCall;
import app.http.client.RetrofitCallback;
import app.http.client.RetrofitResponse;
import app.http.interceptor.ApiClient;
import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import app.paging.PageKeyedSource;
import app.settings.SettingsProvider;

import com.dordalia.data.local.entity.Media;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MediaDataSource extends PageKeyedSource<Integer, Media> {

    public final String query;
    public final SettingsProvider dataProvider;

    public MediaDataSource(String query, SettingsProvider dataProvider) {

        this.dataProvider = dataProvider;
        this.query = query;
    }

    @Override
    public void loadAfter(final PageKeyedSource.LoadParams<Integer> params, final PageKeyedSource.LoadCallback<Integer, Media> callback) {
        ApiClient.create(ApiService.class).search(query, dataProvider.getSettings().apiKey, params.key).enqueue(new RetrofitCallback<MediaPage>() {
            @Override
            public void onResponse(@NotNull RetrofitCall<MediaPage> retroCall, @NotNull RetrofitResponse<MediaPage> response) {
                if (response.raw.successful) {
                    List<Media> list = response.body.getData();
                    com.appodeal.ads.api.c_2.d(params.key, 1, callback, list);
                }
            }

            @Override
            public void onFailure(@NotNull RetrofitCall<MediaPage> retroCall, @NotNull Throwable t) {
            }

        });
    }

    @Override
    public void loadBefore(final PageKeyedSource.LoadParams<Integer> params, final PageKeyedSource.LoadCallback<Integer, Media> callback) {
        ApiClient.create(ApiService.class).search(query, dataProvider.getSettings().apiKey, params.key).enqueue(new RetrofitCallback<MediaPage>() {
            @Override
            public void onResponse(@NotNull RetrofitCall<MediaPage> retroCall, @NotNull RetrofitResponse<MediaPage> response) {
                if (response.raw.successful) {
                    Integer key = (params.key > 1) ? com.appodeal.ads.api.b_2.b(params.key, 1) : null;
                    callback.onResult(response.body.getData(), key);
                }
            }

            @Override
            public void onFailure(@NotNull RetrofitCall<MediaPage> retroCall, @NotNull Throwable t) {
            }

        });
    }

    @Override
    public void loadInitial(final PageKeyedSource.LoadInitialParams<Integer> params, final PageKeyedSource.LoadInitialCallback<Integer, Media> callback) {
        ApiClient.create(ApiService.class).search(query, dataProvider.getSettings().apiKey, 1).enqueue(new RetrofitCallback<MediaPage>() {
            @Override
            public void onResponse(@NotNull RetrofitCall<MediaPage> retroCall, @NotNull RetrofitResponse<MediaPage> response) {
                if (response.raw.successful) {
                    callback.onResult(response.body.getData(), null, 2);
                }
            }

            @Override
            public void onFailure(@NotNull RetrofitCall<MediaPage> retroCall, @NotNull Throwable t) {
            }

        });
    }

}
