/*
 * Takes the result of the episode-comments request that MenuItemHandler subscribes, and fills the
 * comments dialog views passed to the constructor. It reads the adapter that MenuItemHandler
 * stores on parentPresenter.outer just before subscribing, so that field must be set before any
 * event arrives. Both onNext and onError attach that adapter to the list and wire the add button.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.jetbrains.annotations.NotNull;

import responses.CommentsResponse;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Fills the comments dialog once the episode's comments arrive. onSubscribe and onComplete do
 * nothing; onError shows the empty view and still lets the user add a comment.
 */
public class CommentsObserver implements Observer {
    /**
     * Owner whose outer object holds the shared comments adapter, context, token manager and media
     * repository that onNext uses.
     */
    public final ItemActionHandler.ItemActionOwner parentPresenter;
    public final RecyclerView commentsList;
    public final LinearLayout emptyView;
    public final TextView totalCountText;
    public final FloatingActionButton addCommentButton;
    public final EditText commentInput;
    public final Integer episodeId;

    public CommentsObserver(ItemActionHandler.ItemActionOwner parentPresenter, RecyclerView rvComment,
                     LinearLayout no_comment_found, TextView textTotal,
                     FloatingActionButton addCommentBtn, EditText commentsInput, Integer episode_id) {
        this.parentPresenter = parentPresenter;
        this.commentsList = rvComment;
        this.emptyView = no_comment_found;
        this.totalCountText = textTotal;
        this.addCommentButton = addCommentBtn;
        this.commentInput = commentsInput;
        this.episodeId = episode_id;
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
    }

    @Override
    public void onNext(Object response) {
        // The Observer is raw, so the item arrives as Object; anything other than a
        // CommentsResponse throws ClassCastException here.
        CommentsResponse commentsResponse = (CommentsResponse) response;
        this.parentPresenter.outer.commentsAdapter.setComments(commentsResponse.getComments(), this.parentPresenter.outer.context,
                this.parentPresenter.outer.tokenManager, this.parentPresenter.outer.mediaRepository);
        this.commentsList.setAdapter(this.parentPresenter.outer.commentsAdapter);
        // Emptiness is judged by the adapter's item count after setComments, not by the size of
        // the response list.
        if (this.parentPresenter.outer.commentsAdapter.getItemCount() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }

        final TextView totalComment = this.totalCountText;
        // The count is the raw list size with a fixed suffix, so 0 gives "0 Comments" and 1 gives
        // "1 Comments".
        totalComment.setText(commentsResponse.getComments().size() + " Comments");

        final ImageButton addCommentBtn = this.addCommentButton;
        final EditText commentEdit = this.commentInput;
        final Integer epId = this.episodeId;
        final RecyclerView recyclerView = this.commentsList;

        // The add button gets its listener here or in onError. Until a response or error arrives,
        // tapping it does nothing.
        addCommentBtn.setOnClickListener(new CommentActionClickListener(this, commentEdit, epId, recyclerView, 1));
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // The list is bound to the shared adapter even on failure, and the empty view is shown in
        // every case, whatever the adapter holds.
        this.commentsList.setAdapter(this.parentPresenter.outer.commentsAdapter);
        this.emptyView.setVisibility(View.VISIBLE);
        this.addCommentButton.setOnClickListener(new CommentActionClickListener(this, this.commentInput, this.episodeId, this.commentsList, 1));
    }
}
