/*
 * Fills the comments screen when the first comment list arrives. The response goes into the
 * controller's shared adapter, which is attached to the recycler, and the empty placeholder and
 * the count label are updated. The send button then gets a MultiActionClickListener (action 2)
 * built from this observer. CommentSubmitObserver takes an observer of this type as its parent and
 * reaches the controller through it.
 */
package app.listeners2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import responses.CommentsResponse;
import app.ui.handlers.MultiActionClickListener;

import org.jetbrains.annotations.NotNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommentsLoadObserver implements Observer {
    public final DownloadController parent;
    public final RecyclerView recycler;
    public final LinearLayout emptyView;
    public final TextView countView;
    public final FloatingActionButton fab;
    public final EditText input;
    public final Integer commentId;

    public CommentsLoadObserver(DownloadController parent, RecyclerView recycler, LinearLayout emptyView, TextView countView, FloatingActionButton fab, EditText input, Integer commentId) {
        this.parent = parent;
        this.recycler = recycler;
        this.emptyView = emptyView;
        this.countView = countView;
        this.fab = fab;
        this.input = input;
        this.commentId = commentId;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        CommentsResponse response = (CommentsResponse) obj;

        parent.commentsAdapter.setComments(response.getComments(), parent.context, parent.sessionManager, parent.repository);

        // The recycler is bound to the controller's shared adapter on each successful load.
        recycler.setAdapter(parent.commentsAdapter);
        // Visibility follows the adapter's count after setComments: 0 comments shows the
        // placeholder, and 3 hides it.
        if (parent.commentsAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The count comes from the response list's size, so one comment reads "1 Comments".
        countView.setText(response.getComments().size() + " Comments");

        // The send handler is set once the load finishes, whether it succeeds or fails. Until then
        // the button keeps whatever listener it had.
        fab.setOnClickListener(new MultiActionClickListener(this, input, commentId, recycler, 2));
    }

    @Override
    public void onError(Throwable e) {
        // On a failed load, the list and the count are left as they were and only the placeholder
        // is shown; the send button is still wired.
        emptyView.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new MultiActionClickListener(this, input, commentId, recycler, 2));
    }

    @Override
    public void onComplete() {

    }
}
