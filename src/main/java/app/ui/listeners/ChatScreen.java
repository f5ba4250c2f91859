package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Download;
import com.dordalia.data.local.entity.History;

import app.repository.ContentRepository;
import episodes.Episode;

/**
 * The episode list of the details screens ({@link ItemActionHandler}) under the name several
 * listeners use; its rows are {@link DetailsAdapterHolder}s. The download and history rows the
 * list is about to store are kept here for the background save (CallbackDispatcher2).
 */
public abstract class ChatScreen extends PagedListAdapter<Episode, ItemActionHandler.ItemActionOwner> {
    public final ContentRepository repository;
    public Download download;
    public History history;

    protected ChatScreen(@NonNull DiffUtil.ItemCallback<Episode> diffCallback, ContentRepository repository) {
        super(diffCallback);
        this.repository = repository;
    }

    /** After a rewarded or interstitial ad: the episode's links are offered; the other names are the same. */
    public static void launchEpisode(ItemActionHandler list, Episode episode) {
        ItemActionHandler.playEpisode(list, episode);
    }

    public static void handleReward(ItemActionHandler list, Episode episode) {
        launchEpisode(list, episode);
    }

    public static void processRequest(ItemActionHandler list, Episode episode) {
        launchEpisode(list, episode);
    }

    /** One episode row; this$0, owner and outer all name its list. */
    public static class DetailsAdapterHolder extends RecyclerView.ViewHolder {
        public static final int INIT_FLAG = 0;
        public final ItemActionHandler this$0;
        public final ItemActionHandler owner;
        public final ItemActionHandler outer;

        public DetailsAdapterHolder(ItemActionHandler list, @NonNull View itemView) {
            super(itemView);
            this.this$0 = list;
            this.owner = list;
            this.outer = list;
        }

        /** The ad is over: the row's episode goes on to its links; retry and onRequestDismissed are the same. */
        public void onEpisodeSelected(Episode episode, int position) {
            ChatScreen.launchEpisode(owner, episode);
        }

        public void retry(Episode episode, int position) {
            onEpisodeSelected(episode, position);
        }

        public void onRequestDismissed(Episode episode, int position) {
            onEpisodeSelected(episode, position);
        }
    }
}
