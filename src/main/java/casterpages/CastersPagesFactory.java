/*
 * Builds page-keyed data sources that ask the API for numbered pages of one cast list, starting at
 * page 1. The next key is one past the current page until a page comes back empty.
 */
package casterpages;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.dordalia.data.model.credits.Cast;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.http.interceptor.ApiService;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Pages of a backend list of cast members (media/list/{name}); the query is the list name. The
 * paged-list builder calls the loads on its fetch executor, so each page is fetched there
 * synchronously; a page that fails or comes back empty ends the list.
 */
public class CastersPagesFactory extends DataSource.Factory<Integer, Cast> {

    public final String query;
    public final ApiService apiService;

    public CastersPagesFactory(String query, ApiService apiService) {
        this.query = query;
        this.apiService = apiService;
    }

    @Override
    public DataSource<Integer, Cast> create() {
        // Each create builds a new source, so a list that is invalidated and reloaded starts again
        // from page 1.
        return new PageKeyedDataSource<Integer, Cast>() {
            // Blocks until the call finishes. A failed response, a missing body or missing data,
            // and an IO or runtime error all give an empty list; exceptions are only logged.
            List<Cast> fetch(int page) {
                try {
                    Response<CastersPage> response = apiService.getCasters(query, page).execute();
                    CastersPage body = response.body();
                    if (response.isSuccessful() && body != null && body.getData() != null) {
                        return body.getData();
                    }
                } catch (IOException | RuntimeException e) {
                    Timber.d("In onError()%s", e.getMessage());
                }
                return Collections.emptyList();
            }

            @Override
            public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Cast> callback) {
                List<Cast> items = fetch(1);
                // The previous key is null because the list starts here; the next key is 2 unless
                // page 1 is empty, in which case the list ends at once.
                callback.onResult(items, null, items.isEmpty() ? null : 2);
            }

            @Override
            public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Cast> callback) {
                List<Cast> items = fetch(params.key);
                // For key k this passes k-1 as the key before it, or null at page 1, so no key
                // below 1 is ever asked for.
                callback.onResult(items, params.key > 1 ? params.key - 1 : null);
            }

            @Override
            public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Cast> callback) {
                List<Cast> items = fetch(params.key);
                // For key k this passes k+1 as the next key, or null after an empty page; a failed
                // fetch counts as empty, so it also ends the list.
                callback.onResult(items, items.isEmpty() ? null : params.key + 1);
            }
        };
    }
}
