package app.listeners2;

import app.responses.CommentsResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Redraws the comment list after a new comment is posted. It reaches the adapter through
 * CommentSubmitObserver, then CommentsLoadObserver, then their DownloadController.
 */
public class CommentRefreshObserver implements ri.j_2 {
    public final CommentSubmitObserver parent;

    public CommentRefreshObserver(CommentSubmitObserver parent) {
        this.parent = parent;
    }

    @Override
    public void b(@NotNull si.b_2 d) {
    }

    @Override
    public void c(Object obj) {
        CommentsResponse o = (CommentsResponse) obj;

        parent.parent.parent.commentsAdapter.setComments(o.getComments(), parent.parent.parent.context, parent.parent.parent.sessionManager, parent.parent.parent.repository);
        // Scrolls to the last row so the newest comment is in view.
        parent.recycler.scrollToPosition(parent.recycler.getAdapter().getItemCount() - 1);
        parent.parent.parent.commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void a(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
