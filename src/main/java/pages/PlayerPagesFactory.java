package pages;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.dordalia.data.local.entity.Media;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Pages of a backend title list (media/list/{name}) for the player's paged list; the query is the
 * list name. The paged-list builder calls the loads on its fetch executor, so each page is fetched
 * there synchronously; a page that fails or comes back empty ends the list.
 */
public class PlayerPagesFactory extends DataSource.Factory<Integer, Media> {

    public final String query;
    public final ApiService apiService;

    public PlayerPagesFactory(String query, ApiService apiService) {
        this.query = query;
        this.apiService = apiService;
    }

    @Override
    public DataSource<Integer, Media> create() {
        return new PageKeyedDataSource<Integer, Media>() {
            List<Media> fetch(int page) {
                try {
                    Response<MediaPage> response = apiService.getMediaList(query, page).execute();
                    MediaPage body = response.body();
                    if (response.isSuccessful() && body != null && body.getData() != null) {
                        return body.getData();
                    }
                } catch (IOException | RuntimeException e) {
                    Timber.d("In onError()%s", e.getMessage());
                }
                return Collections.emptyList();
            }

            @Override
            public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Media> callback) {
                List<Media> items = fetch(1);
                callback.onResult(items, null, items.isEmpty() ? null : 2);
            }

            @Override
            public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Media> callback) {
                List<Media> items = fetch(params.key);
                callback.onResult(items, params.key > 1 ? params.key - 1 : null);
            }

            @Override
            public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Media> callback) {
                List<Media> items = fetch(params.key);
                callback.onResult(items, items.isEmpty() ? null : params.key + 1);
            }
        };
    }
}
