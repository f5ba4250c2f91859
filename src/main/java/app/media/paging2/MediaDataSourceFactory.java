/*
 * Paging factory that builds a new MediaDataSource with the same query and settings provider on
 * every create() call, which Paging makes again after each invalidation.
 */
package app.media.paging2;

import settings.SettingsProvider;

import com.dordalia.data.local.entity.Media;
import androidx.paging.DataSource;

public class MediaDataSourceFactory extends DataSource.Factory<Integer, Media> {

    public final String query;
    public final SettingsProvider dataProvider;


    public MediaDataSourceFactory(String query, SettingsProvider dataProvider) {

        this.dataProvider = dataProvider;
        this.query = query;

    }

    @Override
    public DataSource<Integer, Media> create() {
        // Returns a new source each time, since an invalidated source cannot be reused.
        return new MediaDataSource(query, dataProvider);
    }

}
