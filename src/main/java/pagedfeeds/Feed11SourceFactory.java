/*
 * Supplies page requests for the pinned feed: page turns a page number into a getMediaList call
 * for the list named "pinned", using the API service given to the constructor.
 */
package pagedfeeds;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import paging.FeedSourceFactory;
import retrofit2.Call;
import settings.SettingsProvider;

/**
 * Feed of the genres screen: pinned titles.
 */
public class Feed11SourceFactory extends FeedSourceFactory {

    public Feed11SourceFactory(ApiService cache, SettingsProvider setting) {
        super(cache, setting);
    }

    @Override
    public Call<MediaPage> page(int page) {
        return cache.getMediaList("pinned", page);
    }
}
