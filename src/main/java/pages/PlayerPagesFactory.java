package pages;

import androidx.paging.DataSource;

import com.dordalia.data.local.entity.Media;

import app.http.interceptor.ApiService;
import paging.MediaPageSource;

/**
 * Pages of the series of one genre for the player's serie up-next list; the query is the genre id.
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
        return new MediaPageSource(page -> apiService.getGenreMediaByType(query, "serie", null, page));
    }
}
