package app.dispatch;

import com.dordalia.ui.player.activities.EasyPlexMainPlayer;

import pages.PlayerItemsFactory;

import java.util.concurrent.Executor;

import lk.k1_2;
import lk.l1_2;
import lk.x0_2;

import x3.i0_2;

/**
 * Builds paging like ResultDispatcher kind 1, but with PlayerItemsFactory. The kind constructor
 * argument is ignored; player is always cast to the player activity.
 */
public final class PlayerConfigFunction implements q.a_2 {
    public final Object player;

    public PlayerConfigFunction(Object player, int kind) {
        this.player = player;
    }

    @Override
    public final Object apply(Object input) {
        EasyPlexMainPlayer easyPlexMainPlayer = (EasyPlexMainPlayer) player;
        String s = (String) input;
        PlayerItemsFactory factory = new PlayerItemsFactory(s, easyPlexMainPlayer.repository.apiClient);
        x3.z_2.b_2 config = easyPlexMainPlayer.pagingConfig;
        l1_2 scope = l1_2.a;
        Executor fetchExecutor = o.a_2.d;
        if (fetchExecutor instanceof x0_2) {
            x0_2 dispatcher = (x0_2) fetchExecutor;
        }
        k1_2 fetchDispatcher = new k1_2(fetchExecutor);
        x3.e_2 sourceFactory = new x3.e_2(fetchDispatcher, (x3.d_2.b_2) factory);
        i0_2 pagingSourceFactory = new i0_2<>(fetchDispatcher, sourceFactory);
        Executor notifyExecutor = o.a_2.c;
        if (notifyExecutor instanceof x0_2) {
            x0_2 dispatcher = (x0_2) notifyExecutor;
        }
        k1_2 notifyDispatcher = new k1_2(notifyExecutor);
        // A new paging object is returned on every call, always with null as its second argument.
        return new x3.o_2<>(scope, null, config, pagingSourceFactory, notifyDispatcher, fetchDispatcher);
    }
}
