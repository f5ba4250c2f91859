package paging;

import androidx.paging.DataSource;

import com.dordalia.data.local.entity.Media;

import app.http.interceptor.ApiService;
import app.media.paging.MediaPage;
import retrofit2.Call;
import settings.SettingsProvider;

/**
 * Base of the genres screen's feed factories: each feed pages through one backend list, named by
 * the subclass's {@link #page(int)}.
 */
public abstract class FeedSourceFactory extends DataSource.Factory<Integer, Media> {

    public final ApiService cache;
    public final SettingsProvider setting;

    protected FeedSourceFactory(ApiService cache, SettingsProvider setting) {
        this.cache = cache;
        this.setting = setting;
    }

    /** The request for one page of this feed. */
    public abstract Call<MediaPage> page(int page);

    @Override
    public DataSource<Integer, Media> create() {
        return new MediaPageSource(this::page);
    }
}
