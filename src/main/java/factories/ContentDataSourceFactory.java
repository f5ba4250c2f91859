package factories;

import androidx.paging.DataSource;

import com.dordalia.data.local.entity.Media;

import app.http.interceptor.ApiService;
import paging.MediaPageSource;

/**
 * Pages of one of the backend's named lists (media/list/{name}); the query is the list name.
 */
public class ContentDataSourceFactory extends DataSource.Factory<Integer, Media> {

    public final String query;
    public final ApiService apiService;

    public ContentDataSourceFactory(String query, ApiService apiService) {
        this.query = query;
        this.apiService = apiService;
    }

    @Override
    public DataSource<Integer, Media> create() {
        return new MediaPageSource(page -> apiService.getMediaList(query, page));
    }
}
