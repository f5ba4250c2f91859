package ads;

import io.reactivex.functions.Action;

/** Saves the history entry an episode row built before starting playback. */
public final class EpisodeHistorySaver implements Action {
    public final int kind;
    public final EpisodeListAdapter.EpisodeViewHolder holder;

    public EpisodeHistorySaver(EpisodeListAdapter.EpisodeViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.adapter.repository.historyDao.insert(holder.adapter.history);
    }
}
