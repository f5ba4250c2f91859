package app.dispatch3;

import com.dordalia.data.local.entity.Stream;

import app.ui.watchlist.StreamAdapter;
import io.reactivex.functions.Action;

/**
 * A background action on one stream of the saved-streams list, chosen by kind. Kind 3 (the row's
 * remove option) deletes the stream from the local database.
 */
public final class ActionRunner implements Action {
    public final StreamAdapter.StreamViewHolder holder;
    public final Stream stream;
    public final int kind;

    public ActionRunner(StreamAdapter.StreamViewHolder holder, Stream stream, int kind) {
        this.holder = holder;
        this.stream = stream;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                holder.adapter.posterLoader.removeStream(stream);
                return;
        }
    }
}
