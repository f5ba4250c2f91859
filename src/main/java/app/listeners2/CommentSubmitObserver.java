/*
 * Receives the result of posting a comment. On success it shows a toast, clears the input box and
 * requests the comment list for commentId again on an IO thread, handing that result to a
 * CommentRefreshObserver on the main thread. On error it only shows a failure toast. The context,
 * repository and settings come from parent.parent, the controller behind the load observer.
 */
package app.listeners2;

import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Comment;

import org.jetbrains.annotations.NotNull;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommentSubmitObserver implements Observer {
    public final CommentsLoadObserver parent;
    public final EditText input;
    public final Integer commentId;
    public final RecyclerView recycler;

    public CommentSubmitObserver(CommentsLoadObserver parent, EditText input, Integer commentId, RecyclerView recycler) {
        this.parent = parent;
        this.input = input;
        this.commentId = commentId;
        this.recycler = recycler;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onNext(Object obj) {
        Comment o = (Comment) obj;
        Toast.makeText(parent.parent.context, "Comment added successfully", Toast.LENGTH_SHORT).show();
        input.setText("");
        // The returned Comment is not inserted locally; the whole list is fetched again with the
        // current API key. observeOn(main thread) is needed because CommentRefreshObserver changes
        // views.
        parent.parent.repository.getComments(commentId, parent.parent.settingsManager.getSettings().apiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentRefreshObserver(this));
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(parent.parent.context, "Failed to add comment", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
    }
}
