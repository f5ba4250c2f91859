/*
 * Supplies the genres screen's all-series feed: each page number that the shared MediaPageSource
 * asks for becomes a getSeries request on the base class's ApiService.
 */
package pagedfeeds;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import paging.FeedSourceFactory;
import retrofit2.Call;
import settings.SettingsProvider;

/**
 * Feed of the genres screen: all series.
 */
public class Feed14SourceFactory extends FeedSourceFactory {

    public Feed14SourceFactory(ApiService cache, SettingsProvider setting) {
        super(cache, setting);
    }

    @Override
    public Call<MediaPage> page(int page) {
        return cache.getSeries(page);
    }
}
