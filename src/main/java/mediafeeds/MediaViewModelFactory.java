/*
 * Builds the recommended-titles feed of the genres screen, a page source on the same feed base as
 * the other feeds of this package.
 */
package mediafeeds;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import paging.FeedSourceFactory;
import retrofit2.Call;
import settings.SettingsProvider;

/**
 * Feed of the genres screen: recommended titles.
 */
public class MediaViewModelFactory extends FeedSourceFactory {

    public MediaViewModelFactory(ApiService cache, SettingsProvider setting) {
        super(cache, setting);
    }

    @Override
    public Call<MediaPage> page(int page) {
        // This is an unexecuted call for one page of the recommended list.
        return cache.getMediaList("recommended", page);
    }
}
