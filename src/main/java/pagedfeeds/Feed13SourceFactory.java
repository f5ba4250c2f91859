/*
 * Supplies page requests for the all-movies feed: unlike the named-list feeds, page calls the
 * API's getMovies endpoint directly with the page number.
 */
package pagedfeeds;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import paging.FeedSourceFactory;
import retrofit2.Call;
import settings.SettingsProvider;

/**
 * Feed of the genres screen: all movies.
 */
public class Feed13SourceFactory extends FeedSourceFactory {

    public Feed13SourceFactory(ApiService cache, SettingsProvider setting) {
        super(cache, setting);
    }

    @Override
    public Call<MediaPage> page(int page) {
        return cache.getMovies(page);
    }
}
