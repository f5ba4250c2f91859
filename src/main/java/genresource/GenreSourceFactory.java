/*
 * Supplies, for one genre id, a paging source of its series, passing "serie" as the type to
 * getGenreMediaByType. Each create() call gets a new ApiService and MediaPageSource, and
 * successive requests vary only in page number.
 */
package genresource;

import androidx.paging.DataSource;

import com.dordalia.data.local.entity.Media;

import app.http.interceptor.ApiClient;
import app.http.interceptor.ApiService;
import paging.MediaPageSource;
import settings.SettingsProvider;

/**
 * Pages of the series of one genre; the query is the genre id.
 */
public class GenreSourceFactory extends DataSource.Factory<Integer, Media> {

    public final String query;
    public final SettingsProvider settingsProvider;

    public GenreSourceFactory(String query, SettingsProvider settingsProvider) {
        this.query = query;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DataSource<Integer, Media> create() {
        ApiService apiService = ApiClient.create(ApiService.class);
        // The settings are consulted on every page fetch, so the current API key is always sent.
        return new MediaPageSource(page -> apiService.getGenreMediaByType(query, "serie", settingsProvider.getSettings().getApiKey(), page));
    }
}
