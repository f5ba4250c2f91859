/*
 * Serves as the Function for Transformations.switchMap, turning a query string into a new LiveData
 * of PagedList through LivePagedListBuilder. The kind picks where the data source factory's
 * ApiService and the page config come from. Kinds 0 and 1 take them from a NetworksAdapter or
 * CategoryAdapter and use NetworksDataSourceFactory. Kind 2 takes them from EasyPlexMainPlayer and
 * uses ContentDataSourceFactory. Every other kind, including the 3 that GenreSelectionListener
 * passes, takes them from GenresViewModel and uses GenresDataSourceFactory. Each apply builds a
 * fresh LiveData, so switchMap drops the list for the previous query.
 */
package app.browse;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.viewmodels.GenresViewModel;

import java.util.concurrent.Executor;



import app.http.interceptor.ApiService;
import app.adapter.CategoryAdapter;
import factories.ContentDataSourceFactory;
import factories.GenresDataSourceFactory;
import paging.NetworksDataSourceFactory;
import androidx.arch.core.util.Function;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.DataSource;
import androidx.paging.PagedList;

public final class SourceFactory implements Function
{
    public final int kind;
    public final Object target;

    public SourceFactory(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object data)
    {
        switch(kind)
        {
            case 0 :
            {
                NetworksAdapter adapter = (NetworksAdapter) target;
                String query = (String) data;
                // clickListener must already be set, as ResultObserver kind 0 does, or reading
                // apiService throws NullPointerException.
                ApiService apiService = adapter.clickListener.apiService;
                NetworksDataSourceFactory factory = new NetworksDataSourceFactory(query, apiService);
                PagedList.Config config = adapter.config;
                // Pages load on ArchTaskExecutor's IO executor, so network fetches stay off the
                // main thread, while the built LiveData delivers lists to observers.
                return new LivePagedListBuilder<>(factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
            }
            case 1 :
            {
                CategoryAdapter adapter = (CategoryAdapter) target;
                String query = (String) data;
                // Same source factory as kind 0, but the repository and config come from the
                // CategoryAdapter.
                ApiService apiService = adapter.repository.apiService;
                NetworksDataSourceFactory factory = new NetworksDataSourceFactory(query, apiService);
                PagedList.Config config = adapter.config;
                return new LivePagedListBuilder<>(factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
            }
            case 2 :
            {
                EasyPlexMainPlayer player = (EasyPlexMainPlayer) target;
                String query = (String) data;
                ApiService apiService = player.repository.apiService;
                ContentDataSourceFactory factory = new ContentDataSourceFactory(query, apiService);
                // The player supplies its own pagedListConfig rather than an adapter's config.
                PagedList.Config config = player.pagedListConfig;
                return new LivePagedListBuilder<>(factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
            }
            // Any kind other than 0, 1 or 2 comes here, so an unexpected kind fails on the
            // GenresViewModel cast rather than being ignored.
            default :
            {
                GenresViewModel viewModel = (GenresViewModel) target;
                String query = (String) data;
                ApiService apiService = viewModel.repository.apiService;
                GenresDataSourceFactory factory = new GenresDataSourceFactory(query, apiService);
                PagedList.Config config = viewModel.config;
                return new LivePagedListBuilder<>(factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
            }
        }
    }
}
