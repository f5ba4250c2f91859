package app.player.callbacks;

import app.data.source.LinkRequest;
import settings.SettingsProvider;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import com.dordalia.ui.viewmodels.StreamingGenresViewModel;

import java.util.concurrent.Executor;
import dagger.internal.Preconditions;
import androidx.paging.PagedList;
import androidx.arch.core.util.Function;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.DataSource;

/**
 * Maps a link string to a live paged list. For kind 0 the owner must be an EasyPlexMainPlayer; for
 * any other kind it must be a StreamingGenresViewModel, or the cast throws ClassCastException.
 */
public final
class PlayerStreamMapper
implements Function {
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
                PagedList.Config config = streamingGenresViewModel.config;
                // A null config fails here, before the paged list is built.
                Preconditions.checkNotNull(config, "config");
                return new LivePagedListBuilder<>((DataSource.Factory) requestDataSource, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
            }
            case 0: 
        }
        EasyPlexMainPlayer easyPlexMainPlayer = (EasyPlexMainPlayer)this.owner;
        SettingsProvider settingsProvider = easyPlexMainPlayer.repository.settingsProvider;
        LinkRequest requestDataSource = new LinkRequest((String)object, settingsProvider);
        // For kind 0 the paging config is the player's smallThreadPool field, not a view-model
        // config.
        PagedList.Config config = easyPlexMainPlayer.smallThreadPool;
        Preconditions.checkNotNull(config, "config");
        return new LivePagedListBuilder<>((DataSource.Factory) requestDataSource, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
    }

    public PlayerStreamMapper(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

}
