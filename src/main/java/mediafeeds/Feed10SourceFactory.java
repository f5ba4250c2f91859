package mediafeeds;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import paging.FeedSourceFactory;
import retrofit2.Call;
import settings.SettingsProvider;

/**
 * Feed of the genres screen: titles chosen for the user.
 */
public class Feed10SourceFactory extends FeedSourceFactory {

    public Feed10SourceFactory(ApiService cache, SettingsProvider setting) {
        super(cache, setting);
    }

    @Override
    public Call<MediaPage> page(int page) {
        return cache.getMediaList("choosed", page);
    }
}
