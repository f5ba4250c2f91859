/*
 * Refreshes a comments section on each emitted CommentsResponse: it loads the comments into
 * SerieDetailsActivity's adapter, toggles an empty placeholder, writes the count label and rebinds
 * the send button. Adapter, auth manager and repository are read from activity fields, which must
 * be set before the first change.
 */
package app.listeners2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.seriedetails.SerieDetailsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.listeners.ActionClickListener5;
import responses.CommentsResponse;

public final class SerieCommentsObserver implements Observer {
    public final SerieDetailsActivity activity;
    public final RecyclerView commentsList;
    public final LinearLayout emptyView;
    public final TextView countText;
    public final FloatingActionButton sendButton;
    public final EditText input;
    public final String postId;
    public SerieCommentsObserver(SerieDetailsActivity activity, RecyclerView commentsList, LinearLayout emptyView, TextView countText,
                             FloatingActionButton sendButton, EditText input, String postId) {
        this.activity = activity;
        this.commentsList = commentsList;
        this.emptyView = emptyView;
        this.countText = countText;
        this.sendButton = sendButton;
        this.input = input;
        this.postId = postId;
    }
    @Override
    public final void onChanged(Object payload) {
        CommentsResponse response = (CommentsResponse) payload;
        // Data is set before the adapter is attached and before getItemCount is read, so both see
        // the new list.
        activity.commentsAdapter.setData(response.getComments(), activity, activity.authManager, activity.repository);
        commentsList.setAdapter(activity.commentsAdapter);
        // Show the empty placeholder only when there are no comments
        if (activity.commentsAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // The count comes from the response list, e.g. three comments give "3 " followed by the
        // comments_size string.
        countText.setText(response.getComments().size() + " " + activity.getString(R.string.comments_size));
        // Each change replaces the earlier click listener, so only the latest one runs.
        sendButton.setOnClickListener(new ActionClickListener5(activity, input, postId, commentsList, 4));
    }
}
