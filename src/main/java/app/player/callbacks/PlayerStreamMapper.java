package app.player.callbacks;

import app.data.source.LinkRequest;
import app.settings.SettingsProvider;
import arch.executor.ThreadPools;
import arch.util.Mapper;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.viewmodels.StreamingGenresViewModel;
import concurrency.DirectExecutor;
import concurrency.Dispatcher;
import concurrency.ExecutorWrapper;
import paging.DataFetcher;
import paging.FetchSource;
import paging.MediaList;
import paging.PagedFetcher;
import paging.ResultFetcher;
import util.Preconditions;

import java.util.concurrent.Executor;

/**
 * Maps a link string to a ResultFetcher. For kind 0 the owner must be an EasyPlexMainPlayer; for
 * any other kind it must be a StreamingGenresViewModel, or the cast throws ClassCastException.
 */
public final
class PlayerStreamMapper
implements Mapper {
    public final
    int kind;
    public final
    Object owner;

    // Builds the paged result source for the given link
    @Override
    public final Object apply(Object object) {
        // Only the default case returns inside the switch. Case 0 falls out of it and runs the
        // player branch below.
        switch (this.kind) {
            default: {
                StreamingGenresViewModel streamingGenresViewModel = (StreamingGenresViewModel)this.owner;
                SettingsProvider settingsProvider = streamingGenresViewModel.repository.settingsProvider;
                LinkRequest requestDataSource = new LinkRequest((String)object, settingsProvider);
                MediaList.Config config = streamingGenresViewModel.config;
                // A null config fails here, before any executor or fetcher is built.
                Preconditions.checkNotNull(config, "config");
                Dispatcher dispatcher = Dispatcher.INSTANCE;
                Executor mainExecutor = ThreadPools.mainExecutor;
                if (mainExecutor instanceof DirectExecutor) {
                    DirectExecutor directExecutor = (DirectExecutor)mainExecutor;
                }
                ExecutorWrapper mainWrapper = new ExecutorWrapper(mainExecutor);
                // The fetch source and the paged fetcher both run on the main executor wrapper.
                // The background wrapper is used only by ResultFetcher.
                FetchSource fetchSource = new FetchSource(mainWrapper, (DataFetcher.FetchConfig)requestDataSource);
                PagedFetcher pagedFetcher = new PagedFetcher<>(mainWrapper, fetchSource);
                Executor backgroundExecutor = ThreadPools.backgroundExecutor;
                if (backgroundExecutor instanceof DirectExecutor) {
                    DirectExecutor directExecutor = (DirectExecutor)backgroundExecutor;
                }
                ExecutorWrapper backgroundWrapper = new ExecutorWrapper(backgroundExecutor);
                // The arguments are positional: the background wrapper comes before the main
                // wrapper, so keep that order in both branches.
                ResultFetcher resultFetcher = new ResultFetcher<>(dispatcher, null, config, pagedFetcher, backgroundWrapper, mainWrapper);
                return resultFetcher;
            }
            case 0: 
        }
        EasyPlexMainPlayer easyPlexMainPlayer = (EasyPlexMainPlayer)this.owner;
        SettingsProvider settingsProvider = easyPlexMainPlayer.repository.settingsProvider;
        LinkRequest requestDataSource = new LinkRequest((String)object, settingsProvider);
        // For kind 0 the paging config is the player's smallThreadPool field, not a view-model
        // config.
        MediaList.Config config = easyPlexMainPlayer.smallThreadPool;
        Preconditions.checkNotNull(config, "config");
        Dispatcher dispatcher = Dispatcher.INSTANCE;
        Executor mainExecutor = ThreadPools.mainExecutor;
        if (mainExecutor instanceof DirectExecutor) {
            DirectExecutor directExecutor = (DirectExecutor)mainExecutor;
        }
        ExecutorWrapper mainWrapper = new ExecutorWrapper(mainExecutor);
        FetchSource fetchSource = new FetchSource(mainWrapper, (DataFetcher.FetchConfig)requestDataSource);
        PagedFetcher pagedFetcher = new PagedFetcher<>(mainWrapper, fetchSource);
        Executor backgroundExecutor = ThreadPools.backgroundExecutor;
        if (backgroundExecutor instanceof DirectExecutor) {
            DirectExecutor directExecutor = (DirectExecutor)backgroundExecutor;
        }
        ExecutorWrapper backgroundWrapper = new ExecutorWrapper(backgroundExecutor);
        ResultFetcher resultFetcher = new ResultFetcher<>(dispatcher, null, config, pagedFetcher, backgroundWrapper, mainWrapper);
        return resultFetcher;
    }

    public PlayerStreamMapper(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

}
