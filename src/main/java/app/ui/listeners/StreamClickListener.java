/*
 * Handles a tap on a stream choice in a dialog. Kind 0 downloads the first video of an episode
 * through ImageLoader and hides the dialog. Any other kind runs an ActionRunner for the tapped
 * stream on the io scheduler and keeps its subscription in the adapter's CompositeDisposable. It
 * then dismisses the dialog.
 */
package app.ui.listeners;

import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.data.local.entity.Stream;

import app.ui.watchlist.StreamAdapter;

import app.util.ImageLoader;
import episodes.Episode;
import episodes.StreamLink;
import app.dispatch3.ActionRunner;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Completable;

public final class StreamClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;
    public final Object holder;
    public final Object stream;

    /**
     * holder and stream are stored untyped and cast on click, so the pair must match kind: a
     * details holder and Episode for 0, a StreamViewHolder and Stream otherwise.
     */
    public StreamClickListener(RecyclerView.ViewHolder holder, Object stream, Dialog dialog, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.stream = stream;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ChatScreen.DetailsAdapterHolder detailsHolder = (ChatScreen.DetailsAdapterHolder)holder;
                Episode episode = (Episode)stream;
                Dialog shownDialog = dialog;
                // Always takes index 0, so the episode needs at least one video or get throws.
                ImageLoader.downloadEpisode(detailsHolder.this$0.context,
                        ((StreamLink) episode.getVideos().get(0)).getLink(), episode, detailsHolder.this$0.settings);
                shownDialog.hide();
                break;
            }
            default: {
                StreamAdapter.StreamViewHolder streamViewHolder = (StreamAdapter.StreamViewHolder)holder;
                Stream clickedStream = (Stream)stream;
                Dialog shownDialog = dialog;
                CompositeDisposable disposables = streamViewHolder.this$0.disposables;
                ActionRunner streamAction = new ActionRunner(streamViewHolder, clickedStream, 3);
                // runs the action in the background and keeps its handle with the adapter
                disposables.add(Completable.fromAction(streamAction).subscribeOn(Schedulers.io()).subscribe());
                // The dialog closes at once, without waiting for the background work to finish.
                shownDialog.dismiss();
                break;
            }
        }
    }
}
