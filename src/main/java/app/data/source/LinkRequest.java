package app.data.source;

import androidx.paging.DataSource;

import com.dordalia.data.local.entity.Media;

import app.http.interceptor.ApiClient;
import app.http.interceptor.ApiService;
import paging.MediaPageSource;
import settings.SettingsProvider;

/**
 * Pages of one of the backend's named lists (media/list/{name}), e.g. "streaming" for the live
 * streams; the query is the list name.
 */
public class LinkRequest extends DataSource.Factory<Integer, Media> {

    public final String query;
    public final SettingsProvider settingsProvider;

    public LinkRequest(String query, SettingsProvider settingsProvider) {
        this.query = query;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DataSource<Integer, Media> create() {
        ApiService apiService = ApiClient.create(ApiService.class);
        return new MediaPageSource(page -> apiService.getMediaList(query, page));
    }
}
