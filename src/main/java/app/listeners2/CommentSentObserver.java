/*
 * Reacts to a posted comment. For each emitted Comment it shows a confirmation toast, hides the
 * keyboard, clears the input and asks the activity's view model to reload comments for the media.
 * The first time for a given list it also attaches a comments observer. The RecyclerView's tag
 * records whether that observer is already attached, and subscription, errors and completion are
 * ignored.
 */
package app.listeners2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import app.util.ImageLoader;
import app.ui.listeners.ResultObserver;
import app.model.Comment;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class CommentSentObserver implements Observer<Comment> {
    public final SerieDetailsActivity activity;
    public final EditText commentInput;
    /**
     * Must hold a numeric string, because onNext passes it to Integer.parseInt, which throws
     * NumberFormatException otherwise.
     */
    public final String mediaId;
    public final RecyclerView recyclerView;

    public CommentSentObserver(SerieDetailsActivity activity, EditText commentInput, String mediaId, RecyclerView recyclerView) {
        this.activity = activity;
        this.commentInput = commentInput;
        this.mediaId = mediaId;
        this.recyclerView = recyclerView;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onNext(@NotNull Comment comment) {
        ImageLoader.showToast(activity.getApplicationContext(), activity.getString(R.string.comment_sent));
        // Hide the soft keyboard
        View currentFocus = activity.getCurrentFocus();
        // getCurrentFocus returns null when no view in the window has focus; then there is no
        // window token to pass, and the keyboard step is skipped.
        if (currentFocus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        commentInput.setText("");
        // The reload is requested before the observer may be attached. Whichever finishes first,
        // LiveData hands its current value to a newly attached active observer, so the first
        // attach still sees the result.
        activity.serieDetailViewModel.getSerieComments(Integer.parseInt(mediaId));
        // The observer is tied to the activity lifecycle, so LiveData stops delivering once the
        // activity is destroyed. Each post makes a new CommentSentObserver, so the list's tag keeps
        // the one observer of this dialog's list.
        if (recyclerView.getTag() == null) {
            ResultObserver commentsObserver = new ResultObserver(this, recyclerView, 3);
            recyclerView.setTag(commentsObserver);
            activity.serieDetailViewModel.serieCommentsMutableLiveData.observe(activity, commentsObserver);
        }
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) { }
    @Override
    public void onError(@NotNull Throwable throwable) { }
    @Override
    public void onComplete() { }
}
