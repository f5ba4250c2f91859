/*
 * Shows the comment list fetched again after a comment is posted. The response replaces the
 * comments in the adapter shared by the controller, reached through parent three times. The list
 * then scrolls to its last row and the adapter is told to redraw. Subscription, error and
 * completion events are ignored.
 */
package app.listeners2;

import responses.CommentsResponse;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommentRefreshObserver implements Observer {
    public final CommentSubmitObserver parent;

    public CommentRefreshObserver(CommentSubmitObserver parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        CommentsResponse o = (CommentsResponse) obj;

        parent.parent.parent.commentsAdapter.setComments(o.getComments(), parent.parent.parent.context, parent.parent.parent.sessionManager, parent.parent.parent.repository);
        // The target is getItemCount() - 1, the last row, so with an empty list this is -1.
        parent.recycler.scrollToPosition(parent.recycler.getAdapter().getItemCount() - 1);
        parent.parent.parent.commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
