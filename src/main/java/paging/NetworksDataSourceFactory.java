package paging;

import androidx.paging.DataSource;

import com.dordalia.data.local.entity.Media;

import app.http.interceptor.ApiService;

/**
 * Pages of the titles of one network; the query is the network id.
 */
public class NetworksDataSourceFactory extends DataSource.Factory<Integer, Media> {

    public final String query;
    public final ApiService apiService;

    public NetworksDataSourceFactory(String query, ApiService apiService) {
        this.query = query;
        this.apiService = apiService;
    }

    @Override
    public DataSource<Integer, Media> create() {
        return new MediaPageSource(page -> apiService.getNetworkMedia(query, page));
    }
}
