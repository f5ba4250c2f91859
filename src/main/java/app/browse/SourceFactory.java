package app.browse;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.viewmodels.GenresViewModel;

import java.util.concurrent.Executor;

import lk.k1_2;
import lk.l1_2;
import lk.x0_2;

import x3.i0_2;

import api.ApiService;
import app.adapter.CategoryAdapter;
import factories.ContentDataSourceFactory;
import factories.GenresDataSourceFactory;
import paging.NetworksDataSourceFactory;

/**
 * Maps a query string to a new paged-list builder. The branches differ only in the target type,
 * where the ApiService and config come from, and which data source factory is built.
 */
public final class SourceFactory implements q.a_2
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
                // The query must be a String; callers convert ids with String.valueOf first.
                String query = (String) data;
                ApiService apiService = adapter.clickListener.apiService;
                NetworksDataSourceFactory factory = new NetworksDataSourceFactory(query, apiService);
                x3.z_2.b_2 config = adapter.config;
                l1_2 scope = l1_2.a;
                Executor ioExecutor = o.a_2.d;
                if (ioExecutor instanceof x0_2) {
                    x0_2 dispatcherExecutor = (x0_2) ioExecutor;
                }
                // The same fetchDispatcher goes to the source factory and to the builder, so both
                // load on the ioExecutor.
                k1_2 fetchDispatcher = new k1_2(ioExecutor);
                x3.e_2 sourceFactory = new x3.e_2(fetchDispatcher, factory);
                i0_2 pagingSourceFactory = new i0_2<>(fetchDispatcher, sourceFactory);
                Executor mainExecutor = o.a_2.c;
                if (mainExecutor instanceof x0_2) {
                    x0_2 dispatcherExecutor = (x0_2) mainExecutor;
                }
                // Built from the mainExecutor and handed to the builder separately from the
                // fetchDispatcher.
                k1_2 notifyDispatcher = new k1_2(mainExecutor);
                return new x3.o_2<>(scope, null, config, pagingSourceFactory, notifyDispatcher, fetchDispatcher);
            }
            case 1 :
            {
                CategoryAdapter adapter = (CategoryAdapter) target;
                String query = (String) data;
                ApiService apiService = adapter.repository.apiService;
                NetworksDataSourceFactory factory = new NetworksDataSourceFactory(query, apiService);
                x3.z_2.b_2 config = adapter.config;
                l1_2 scope = l1_2.a;
                Executor ioExecutor = o.a_2.d;
                if (ioExecutor instanceof x0_2) {
                    x0_2 dispatcherExecutor = (x0_2) ioExecutor;
                }
                k1_2 fetchDispatcher = new k1_2(ioExecutor);
                x3.e_2 sourceFactory = new x3.e_2(fetchDispatcher, factory);
                i0_2 pagingSourceFactory = new i0_2<>(fetchDispatcher, sourceFactory);
                Executor mainExecutor = o.a_2.c;
                if (mainExecutor instanceof x0_2) {
                    x0_2 dispatcherExecutor = (x0_2) mainExecutor;
                }
                k1_2 notifyDispatcher = new k1_2(mainExecutor);
                return new x3.o_2<>(scope, null, config, pagingSourceFactory, notifyDispatcher, fetchDispatcher);
            }
            case 2 :
            {
                EasyPlexMainPlayer player = (EasyPlexMainPlayer) target;
                String query = (String) data;
                ApiService apiService = player.repository.apiService;
                ContentDataSourceFactory factory = new ContentDataSourceFactory(query, apiService);
                x3.z_2.b_2 config = player.pagedListConfig;
                l1_2 scope = l1_2.a;
                Executor ioExecutor = o.a_2.d;
                if (ioExecutor instanceof x0_2) {
                    x0_2 dispatcherExecutor = (x0_2) ioExecutor;
                }
                k1_2 fetchDispatcher = new k1_2(ioExecutor);
                x3.e_2 sourceFactory = new x3.e_2(fetchDispatcher, factory);
                i0_2 pagingSourceFactory = new i0_2<>(fetchDispatcher, sourceFactory);
                Executor mainExecutor = o.a_2.c;
                if (mainExecutor instanceof x0_2) {
                    x0_2 dispatcherExecutor = (x0_2) mainExecutor;
                }
                k1_2 notifyDispatcher = new k1_2(mainExecutor);
                return new x3.o_2<>(scope, null, config, pagingSourceFactory, notifyDispatcher, fetchDispatcher);
            }
            // Every kind from 3 upward lands here; GenreSelectionListener uses 3 with a
            // GenresViewModel.
            default :
            {
                GenresViewModel viewModel = (GenresViewModel) target;
                String query = (String) data;
                ApiService apiService = viewModel.repository.apiService;
                GenresDataSourceFactory factory = new GenresDataSourceFactory(query, apiService);
                x3.z_2.b_2 config = viewModel.config;
                l1_2 scope = l1_2.a;
                Executor ioExecutor = o.a_2.d;
                if (ioExecutor instanceof x0_2) {
                    x0_2 dispatcherExecutor = (x0_2) ioExecutor;
                }
                k1_2 fetchDispatcher = new k1_2(ioExecutor);
                x3.e_2 sourceFactory = new x3.e_2(fetchDispatcher, factory);
                i0_2 pagingSourceFactory = new i0_2<>(fetchDispatcher, sourceFactory);
                Executor mainExecutor = o.a_2.c;
                if (mainExecutor instanceof x0_2) {
                    x0_2 dispatcherExecutor = (x0_2) mainExecutor;
                }
                k1_2 notifyDispatcher = new k1_2(mainExecutor);
                return new x3.o_2<>(scope, null, config, pagingSourceFactory, notifyDispatcher, fetchDispatcher);
            }
        }
    }
}
