/*
 * Builds the popular-series feed of the genres screen by naming which backend list each page
 * request fetches.
 */
package mediafeeds;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import paging.FeedSourceFactory;
import retrofit2.Call;
import settings.SettingsProvider;

/**
 * Feed of the genres screen: the most popular series.
 */
public class Feed8SourceFactory extends FeedSourceFactory {

    public Feed8SourceFactory(ApiService cache, SettingsProvider setting) {
        super(cache, setting);
    }

    @Override
    public Call<MediaPage> page(int page) {
        // The page number passes through unchanged, paired with the popularseries list key.
        return cache.getMediaList("popularseries", page);
    }
}
