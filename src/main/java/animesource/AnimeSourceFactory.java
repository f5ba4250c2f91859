/*
 * Builds a page-keyed data source that fetches one season's episodes with the stored query and the
 * API key from the current settings. The whole list is delivered as the initial page with no keys,
 * so paging stops after it.
 */
package animesource;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import java.util.Collections;
import java.util.List;

import app.http.interceptor.ApiClient;
import app.http.interceptor.ApiService;
import episodes.Episode;
import settings.SettingsProvider;

/**
 * The episodes of one season of an anime, as one page; the query is the season id. The paged-list builder loads it
 * on its fetch executor, so the request runs there synchronously; a failed request leaves the list empty.
 */
public class AnimeSourceFactory extends DataSource.Factory<Integer, Episode> {

    /**
     * Sent as the season id in the episodes request.
     */
    public final String query;
    public final SettingsProvider settingsProvider;

    public AnimeSourceFactory(String query, SettingsProvider settingsProvider) {
        this.query = query;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DataSource<Integer, Episode> create() {
        // A new API service is made on each create() call, for example after the list is
        // invalidated, and is shared by that source's loads.
        ApiService apiService = ApiClient.create(ApiService.class);
        return new PageKeyedDataSource<Integer, Episode>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Episode> callback) {
                List<Episode> episodes = Collections.emptyList();
                try {
                    // blockingFirst blocks the loading thread until the first response arrives. A
                    // failed request, or a stream that ends with no response, surfaces as a
                    // RuntimeException.
                    episodes = apiService.getEpisodes(settingsProvider.getSettings().getApiKey(), query).blockingFirst().getEpisodes();
                } catch (RuntimeException e) {
                    // Only the message is logged, and the empty list set above is delivered.
                    timber.log.Timber.d("In onError()%s", e.getMessage());
                }
                // A null episode list is turned into an empty one. Null previous and next keys
                // mark both ends as reached.
                callback.onResult(episodes != null ? episodes : Collections.emptyList(), null, null);
            }

            @Override
            public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Episode> callback) {
                // Paging ends before the first page, and the result is always empty.
                callback.onResult(Collections.emptyList(), null);
            }

            @Override
            public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Episode> callback) {
                // Paging ends after the single page, and the result is always empty.
                callback.onResult(Collections.emptyList(), null);
            }
        };
    }
}
