/*
 * Points the shared paging base at the list keyed "trending": page(n) returns the call for page n
 * from cache, and the constructor only hands both dependencies up.
 */
package listfeeds;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import paging.FeedSourceFactory;
import retrofit2.Call;
import settings.SettingsProvider;

/**
 * Feed of the genres screen: trending titles.
 */
public class Feed5SourceFactory extends FeedSourceFactory {

    public Feed5SourceFactory(ApiService cache, SettingsProvider setting) {
        super(cache, setting);
    }

    @Override
    public Call<MediaPage> page(int page) {
        return cache.getMediaList("trending", page);
    }
}
