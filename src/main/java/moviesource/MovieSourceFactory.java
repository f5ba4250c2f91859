package moviesource;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.dordalia.data.local.entity.Media;

import app.http.interceptor.ApiClient;
import app.http.interceptor.ApiService;
import paging.MediaPageSource;
import settings.SettingsProvider;

/**
 * Pages of one of the backend's named lists (media/list/{name}) for the movie details screen; the
 * query is the list name. The details view model's status LiveData is kept with it.
 */
public class MovieSourceFactory extends DataSource.Factory<Integer, Media> {

    public final String query;
    public final SettingsProvider settingsProvider;
    public final MutableLiveData<String> statusLiveData;

    public MovieSourceFactory(String query, SettingsProvider settingsProvider, MutableLiveData<String> statusLiveData) {
        this.query = query;
        this.settingsProvider = settingsProvider;
        this.statusLiveData = statusLiveData;
    }

    @Override
    public DataSource<Integer, Media> create() {
        ApiService apiService = ApiClient.create(ApiService.class);
        return new MediaPageSource(page -> apiService.getMediaList(query, page));
    }
}
