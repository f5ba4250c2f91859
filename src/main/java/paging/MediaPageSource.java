package paging;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.dordalia.data.local.entity.Media;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import app.media.paging.MediaPage;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Pages through one of the backend's paged lists, keyed by page number (the first page is 1).
 * The paged-list builder calls the load methods on its fetch executor, so each page is fetched
 * there synchronously. A page that fails or comes back empty ends the list.
 */
public class MediaPageSource extends PageKeyedDataSource<Integer, Media> {

    /** Makes the request for one page of the list. */
    public interface PageRequest {
        Call<MediaPage> page(int page);
    }

    public final PageRequest request;

    public MediaPageSource(PageRequest request) {
        this.request = request;
    }

    public List<Media> fetch(int page) {
        try {
            Response<MediaPage> response = request.page(page).execute();
            MediaPage body = response.body();
            if (response.isSuccessful() && body != null && body.getData() != null) {
                return body.getData();
            }
        } catch (IOException | RuntimeException e) {
            timber.log.Timber.d("In onError()%s", e.getMessage());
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
}
