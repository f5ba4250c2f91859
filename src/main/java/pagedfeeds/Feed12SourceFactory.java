/*
 * Supplies page requests for the live streams feed: page turns a page number into a getMediaList
 * call for the list named "streaming", using the constructor's API service.
 */
package pagedfeeds;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import paging.FeedSourceFactory;
import retrofit2.Call;
import settings.SettingsProvider;

/**
 * Feed of the genres screen: live streams.
 */
public class Feed12SourceFactory extends FeedSourceFactory {

    public Feed12SourceFactory(ApiService cache, SettingsProvider setting) {
        super(cache, setting);
    }

    @Override
    public Call<MediaPage> page(int page) {
        return cache.getMediaList("streaming", page);
    }
}
