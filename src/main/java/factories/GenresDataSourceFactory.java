package factories;

import androidx.paging.DataSource;

import com.dordalia.data.local.entity.Media;

import app.http.interceptor.ApiService;
import paging.MediaPageSource;

/**
 * Pages of the titles of one genre; the query is the genre id.
 */
public class GenresDataSourceFactory extends DataSource.Factory<Integer, Media> {

    public final String query;
    public final ApiService apiService;

    public GenresDataSourceFactory(String query, ApiService apiService) {
        this.query = query;
        this.apiService = apiService;
    }

    @Override
    public DataSource<Integer, Media> create() {
        return new MediaPageSource(page -> apiService.getGenreMedia(query, page));
    }
}
