/*
 * Receives a CommentsResponse, puts its comments into the comments adapter of the screen reached
 * through host, scrolls the recycler to the last item and refreshes the adapter. Errors,
 * completion and subscription are ignored.
 */
package app.ui.listeners;

import org.jetbrains.annotations.NotNull;

import responses.CommentsResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChatListObserver implements Observer {

    public final ChatListHost host;

    public ChatListObserver(ChatListHost host){
        this.host = host;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(Object response) {

        CommentsResponse CommentsResponse = (CommentsResponse) response;

       host.holder.listener.screen.commentsAdapter.setComments(CommentsResponse.getComments(), host.holder.listener.screen.context, host.holder.listener.screen.tokenManager, host.holder.listener.screen.mediaRepository);
        // The last index is item count minus one, so an empty list gives -1. The scroll runs
        // before notifyDataSetChanged.
        host.recycler.scrollToPosition(host.recycler.getAdapter().getItemCount() - 1);
        host.holder.listener.screen.commentsAdapter.notifyDataSetChanged();


    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

}
