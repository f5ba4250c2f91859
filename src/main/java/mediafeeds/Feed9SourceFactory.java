/*
 * Builds the latest-anime feed of the genres screen; the constructor hands the API and settings to
 * the shared feed base.
 */
package mediafeeds;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import paging.FeedSourceFactory;
import retrofit2.Call;
import settings.SettingsProvider;

/**
 * Feed of the genres screen: the latest anime.
 */
public class Feed9SourceFactory extends FeedSourceFactory {

    public Feed9SourceFactory(ApiService cache, SettingsProvider setting) {
        super(cache, setting);
    }

    @Override
    public Call<MediaPage> page(int page) {
        // Returns a fresh, unexecuted call for each page number.
        return cache.getMediaList("latestanimes", page);
    }
}
