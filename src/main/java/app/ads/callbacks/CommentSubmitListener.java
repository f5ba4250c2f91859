/*
 * Reacts to a posted comment on the movie details screen. It hides the keyboard, shows a
 * confirmation toast, clears the input and reloads comments for the id, then attaches one observer
 * that feeds them into the list. The list's view tag marks an attached observer, so repeated
 * submits do not stack observers.
 */
package app.ads.callbacks;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;
import app.model.Comment;
import app.ui.listeners.ResumeProgressObserver2;

import com.dordalia.R;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class CommentSubmitListener implements Observer {
    public final MovieDetailsActivity activity;
    public final EditText commentInput;
    /**
     * Kept as text and parsed to an int on each success, so a non-numeric id throws
     * NumberFormatException there.
     */
    public final String commentId;
    public final RecyclerView commentList;

    public CommentSubmitListener(MovieDetailsActivity activity, EditText commentInput,
                                 String commentId, RecyclerView commentList) {
        this.activity = activity;
        this.commentInput = commentInput;
        this.commentId = commentId;
        this.commentList = commentList;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onNext(@NotNull Object value) {
        // Any emitted value other than a Comment throws ClassCastException here.
        Comment comment = (Comment) value;
        // Close keyboard
        View currentFocus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so this step is
        // skipped.
        if (currentFocus != null) {
            ((InputMethodManager) activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        // Create Toast
        ImageLoader.showToast(activity.getApplicationContext(), activity.getString(R.string.comment_sent));
        commentInput.setText(null);
        // The reload comes before the tag check, so every successful submit refreshes comments
        // even when an observer already exists.
        activity.movieViewModel.loadComments(Integer.parseInt(commentId));
        // Observe Result
        if (commentList.getTag() != null) {
            return; // one observer per comment list; the dialog's own observer stays
        }
        commentList.setTag(this);
        activity.movieViewModel.comments.observe(
                activity,
                new ResumeProgressObserver2(this, commentList, 1));
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    /**
     * A failed submit leaves the input as typed and shows the error in a toast.
     */
    @Override
    public void onError(@NotNull Throwable e) {
        ImageLoader.showToast(activity.getApplicationContext(),
                e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }

}
