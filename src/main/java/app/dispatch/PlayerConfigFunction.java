/*
 * Turns a String into LiveData of a PagedList whose pages come from a PlayerItemsFactory built on
 * that string and the player's repository API service.
 */
package app.dispatch;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import pages.PlayerItemsFactory;

import java.util.concurrent.Executor;


import androidx.arch.core.util.Function;
import androidx.paging.LivePagedListBuilder;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.paging.DataSource;
import androidx.paging.PagedList;

public final class PlayerConfigFunction implements Function {
    /**
     * Must be an EasyPlexMainPlayer, since it is cast on every apply call.
     */
    public final Object player;

    public PlayerConfigFunction(Object player, int kind) {
        this.player = player;
    }

    @Override
    public final Object apply(Object input) {
        EasyPlexMainPlayer easyPlexMainPlayer = (EasyPlexMainPlayer) player;
        String s = (String) input;
        PlayerItemsFactory factory = new PlayerItemsFactory(s, easyPlexMainPlayer.repository.apiService);
        PagedList.Config config = easyPlexMainPlayer.pagingConfig;
        // A new factory and builder are made on every call, so each input gets its own LiveData.
        // Pages are fetched on the architecture components' IO thread executor using the player's
        // paging config.
        return new LivePagedListBuilder<>((DataSource.Factory) factory, config).setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor()).build();
    }
}
