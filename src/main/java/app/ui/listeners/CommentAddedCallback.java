/*
 * After a comment post succeeds, confirms with a toast and clears the input box. It then asks the
 * activity's view model to reload by the numeric anime id. Finally it observes the view model's
 * live data with a ResumeReportObserver bound to this callback and the list.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.ui.animes.AnimeDetailsActivity;

import org.jetbrains.annotations.NotNull;

import app.model.Comment;
import observer.ResultObserver;
import io.reactivex.disposables.Disposable;

/**
 * Reacts to a posted comment. Success and failure have behaviour, and start and completion are
 * ignored, so a failed post shows a message.
 */
public class CommentAddedCallback implements ResultObserver {

    public final AnimeDetailsActivity activity;
    public final EditText commentInput;
    public final String animeId;
    public final RecyclerView recyclerView;

    public CommentAddedCallback(AnimeDetailsActivity activity, EditText commentInput, String animeId, RecyclerView recyclerView) {
        this.activity = activity;
        this.commentInput = commentInput;
        this.animeId = animeId;
        this.recyclerView = recyclerView;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onItem(@NotNull Object item) {
        // The result is cast to Comment, so any other item type throws ClassCastException before
        // the toast appears.
        Comment comment = (Comment) item;
        Toast.makeText(activity, "Comment added successfully", Toast.LENGTH_SHORT).show();
        commentInput.setText("");
        // animeId must be a decimal integer string such as "42"; anything else makes
        // Integer.parseInt throw NumberFormatException after the input has already been cleared.
        activity.viewModel.loadAnimeList(Integer.parseInt(animeId));
        LiveData liveData = activity.viewModel.animeSearchLiveData;
        // The activity is the lifecycle owner, so LiveData delivers to this observer only while
        // the activity is started and drops it when the activity is destroyed.
        liveData.observe(activity, new ResumeReportObserver(this, recyclerView, 0));
    }

    @Override
    public void onStart(@NotNull Disposable disposable) {

    }

    @Override
    public void onFailure(@NotNull Throwable e) {
        Toast.makeText(activity, "Failed to add comment", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {

    }
}
