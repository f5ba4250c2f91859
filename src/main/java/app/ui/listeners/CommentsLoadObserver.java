/*
 * Builds a fresh comments dialog on every click and ties it to the activity's comment LiveData
 * while it stays open. The view model loads comments for the anime id, and the observer registered
 * next receives them together with the dialog's list, empty view, count text, send button and
 * input. Dismissing the dialog removes that observer, so repeated opens do not stack observers
 * that write into closed dialogs.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.animes.AnimeDetailsActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import chat.ChatAdapter;

/**
 * The anime details comments button: kind 0 opens the comments dialog of the shown anime, loads
 * its comments and lets {@link CommentsChangedObserver} fill the list and wire the send button.
 */
public final class CommentsLoadObserver implements View.OnClickListener {
    public final int kind;
    public final AnimeDetailsActivity activity;

    public CommentsLoadObserver(AnimeDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The id is a string and is parsed to an int for the load, so a non-numeric id throws
        // NumberFormatException; the observer gets the string unchanged.
        String id = activity.anime.getId();
        // A fresh ChatAdapter replaces any earlier one each time the dialog opens.
        activity.chatAdapter = new ChatAdapter();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_comments);
        // Back presses and outside taps cannot close the dialog, so it ends only through its own
        // views such as bt_close.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.copyFrom(dialog.getWindow().getAttributes());
        // Width and height of -1 (MATCH_PARENT) fill the window, and gravity 80 (Gravity.BOTTOM)
        // anchors it to the bottom.
        attributes.width = -1;
        attributes.height = -1;
        attributes.gravity = 80;
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.rv_comments);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(activity, 0), true));
        TextView countText = (TextView) dialog.findViewById(R.id.comment_total);
        FloatingActionButton sendButton = (FloatingActionButton) dialog.findViewById(R.id.add_comment_btn);
        EditText commentInput = (EditText) dialog.findViewById(R.id.comment_message);
        LinearLayout emptyView = (LinearLayout) dialog.findViewById(R.id.no_comment_found);
        activity.animeViewModel.loadComments(Integer.parseInt(id));
        final CommentsChangedObserver commentsObserver = new CommentsChangedObserver(activity, recyclerView, emptyView, countText, sendButton, commentInput, id);
        // Observation is bound to the activity's lifecycle, so it also stops if the activity is
        // destroyed while the dialog is open.
        activity.animeViewModel.commentsLiveData.observe(activity, commentsObserver);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.animeViewModel.commentsLiveData.removeObserver(commentsObserver);
            }
        });
        dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissClickListener2(dialog, 14));
        dialog.show();
        // The prepared attributes are applied after show(); they were copied from the window
        // first, so its other attributes keep their values.
        dialog.getWindow().setAttributes(attributes);
    }
}
