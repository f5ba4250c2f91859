/*
 * Points the shared paging base at the list keyed "thisweek": page(n) returns the call for page n
 * from cache, and the constructor only hands both dependencies up.
 */
package listfeeds;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import paging.FeedSourceFactory;
import retrofit2.Call;
import settings.SettingsProvider;

/**
 * Feed of the genres screen: new this week.
 */
public class Feed3SourceFactory extends FeedSourceFactory {

    public Feed3SourceFactory(ApiService cache, SettingsProvider setting) {
        super(cache, setting);
    }

    @Override
    public Call<MediaPage> page(int page) {
        return cache.getMediaList("thisweek", page);
    }
}
