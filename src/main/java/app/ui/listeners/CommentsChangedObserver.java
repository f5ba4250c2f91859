/*
 * Reacts to a freshly loaded comment list for one media item. It hands the comments to the
 * activity's shared chat adapter, attaches that adapter to the list, toggles the empty
 * placeholder, writes the count label and rewires the send button. Every view it touches is passed
 * in once and kept in final fields, so each instance is bound to one screen and one media id.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import responses.CommentsResponse;

public final class CommentsChangedObserver implements Observer {
    public final AnimeDetailsActivity activity;
    public final RecyclerView commentsList;
    public final LinearLayout emptyView;
    public final TextView countText;
    public final FloatingActionButton sendButton;
    public final EditText commentInput;
    public final String mediaId;

    public CommentsChangedObserver(AnimeDetailsActivity activity, RecyclerView commentsList, LinearLayout emptyView,
                            TextView countText, FloatingActionButton sendButton, EditText commentInput, String mediaId) {
        this.activity = activity;
        this.commentsList = commentsList;
        this.emptyView = emptyView;
        this.countText = countText;
        this.sendButton = sendButton;
        this.commentInput = commentInput;
        this.mediaId = mediaId;
    }

    @Override
    public void onChanged(Object o) {
        // The cast assumes the observed LiveData only emits CommentsResponse; any other value
        // throws ClassCastException here.
        CommentsResponse commentsResponse = (CommentsResponse) o;

        // fill the adapter with the loaded comments and attach it
        activity.chatAdapter.setComments(commentsResponse.getComments(), activity, activity.adConfig, activity.repository);
        commentsList.setAdapter(activity.chatAdapter);
        // empty list check
        if (activity.chatAdapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // update count text
        countText.setText(commentsResponse.getComments().size() + " " + activity.getString(R.string.comments_size));

        // update send button
        sendButton.setOnClickListener(
                new ActionClickListener5(
                        activity,
                        commentInput,
                        mediaId,
                        commentsList, 0
                )
        );
    }
}
