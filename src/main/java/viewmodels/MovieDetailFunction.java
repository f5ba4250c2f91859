package viewmodels;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.util.Function;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;

import com.dordalia.data.local.entity.Media;
import com.dordalia.ui.viewmodels.MovieDetailViewModel;

import app.http.interceptor.ApiService;
import paging.MediaPageSource;

/**
 * Maps a value of the movie details view model to a derived LiveData. Kind 1 (cast details):
 * the cast id to the paged filmography of that cast member, built with the view model's config.
 */
public final class MovieDetailFunction implements Function<Object, Object> {

    public final MovieDetailViewModel viewModel;
    public final int kind;

    public MovieDetailFunction(MovieDetailViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // A non-String value throws ClassCastException.
        String castId = (String) value;
        ApiService apiService = viewModel.repository.apiService;
        DataSource.Factory<Integer, Media> factory = new DataSource.Factory<Integer, Media>() {
            @Override
            public DataSource<Integer, Media> create() {
                return new MediaPageSource(page -> apiService.getFilmography(castId, page));
            }
        };
        return new LivePagedListBuilder<>(factory, viewModel.pagingConfig).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
    }
}
