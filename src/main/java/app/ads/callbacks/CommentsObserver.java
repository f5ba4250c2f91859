/*
 * LiveData observer for a media item's comments on the movie details screen. Each emitted
 * CommentsResponse refills the activity's shared comments adapter, playbackHelper, and attaches it
 * to the given RecyclerView. It then toggles the empty layout, updates the count label and rebinds
 * the send button to post a comment for mediaId.
 */
package app.ads.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.moviedetails.MovieDetailsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import responses.CommentsResponse;
import app.ui.listeners.DialogClickListener2;

public final class CommentsObserver implements Observer {
    public final MovieDetailsActivity activity;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyLayout;
    public final TextView commentsCount;
    public final FloatingActionButton sendButton;
    public final EditText commentInput;
    public final String mediaId;

    public CommentsObserver(final MovieDetailsActivity activity, final RecyclerView recyclerView, final LinearLayout emptyLayout, final TextView commentsCount, final FloatingActionButton sendButton, final EditText commentInput, final String mediaId) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.commentsCount = commentsCount;
        this.sendButton = sendButton;
        this.commentInput = commentInput;
        this.mediaId = mediaId;
    }

    @Override
    public final void onChanged(final Object o) {
        ImageButton button = sendButton;
        // The observer is raw-typed, so the value is cast here. Any other type emitted to it
        // throws ClassCastException.
        CommentsResponse itemResponse = (CommentsResponse) o;
        activity.playbackHelper.setItems(itemResponse.getComments(), activity, activity.mediaRepository, activity.adManager);
        // The adapter is set on every emission, so the list always shows playbackHelper right
        // after its items were replaced.
        recyclerView.setAdapter(activity.playbackHelper);
        // Emptiness comes from the adapter's item count, while the label uses the response list
        // size. For example, zero comments shows the empty layout and the text "0 " followed by
        // the comments_size string.
        if (activity.playbackHelper.getItemCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        commentsCount.setText(itemResponse.getComments().size() + " " + activity.getString(R.string.comments_size));
        // A new listener replaces the previous one on each emission, so only one is active at a
        // time. It gets the input field, media id and list, with 7 passed through as is.
        button.setOnClickListener(new DialogClickListener2(activity, commentInput, mediaId, recyclerView, 7));
    }
}
