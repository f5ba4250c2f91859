/*
 * Handles a click by switching on kind; only kind 5 does anything, and any other kind is ignored.
 * For kind 5 it reads the comments the stream screen's view model already holds and builds a plain
 * dialog around a vertical comment list. It fills the list, the empty view and the count from the
 * adapter, then shows the dialog stretched to full size at the bottom of the screen.
 */
package downloads;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;
import com.dordalia.ui.streaming.StreamingetailsActivity;

import java.util.List;

import app.util.ImageLoader;
import app.util.SpacingItemDecoration;
import chat.ChatAdapter;
import app.model.Comment;
import responses.CommentsResponse;

/**
 * Click listener of a details screen; kind selects the handler. Kind 5: the stream's comments
 * button (app.observers.SwitchObserver kind 9) opens the comments loaded with the stream.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                StreamingetailsActivity activity = (StreamingetailsActivity) target;
                // getValue is null until the comments have loaded, and in that case a null list
                // reaches the adapter.
                CommentsResponse response = activity.detailViewModel.comments.getValue();
                List<Comment> comments = response != null ? response.getComments() : null;
                Dialog dialog = new Dialog(activity);
                // Feature 1 is Window.FEATURE_NO_TITLE; Android requires window features to be
                // requested before setContentView.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.dialog_comments);
                // A colour of 0 is fully transparent, so only the layout's own background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
                attributes.copyFrom(dialog.getWindow().getAttributes());
                // -1 is MATCH_PARENT for both sides and gravity 80 is Gravity.BOTTOM; none of this
                // takes effect until the params are set on the window after show.
                attributes.width = -1;
                attributes.height = -1;
                attributes.gravity = 80;
                RecyclerView list = dialog.findViewById(R.id.rv_comments);
                list.setHasFixedSize(true);
                list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                list.addItemDecoration(new SpacingItemDecoration(1, ImageLoader.dpToPx(activity, 0), true));
                ChatAdapter adapter = new ChatAdapter();
                adapter.setData(comments, activity, activity.adManager, activity.analytics);
                list.setAdapter(adapter);
                LinearLayout emptyView = dialog.findViewById(R.id.no_comment_found);
                // Visibility follows the adapter's item count rather than the list passed in, so
                // the empty view matches what the list actually shows.
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                TextView total = dialog.findViewById(R.id.comment_total);
                total.setText(adapter.getItemCount() + " " + activity.getString(R.string.comments_size));
                dialog.findViewById(R.id.bt_close).setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                dialog.getWindow().setAttributes(attributes);
                break;
            }
            default:
                break;
        }
    }
}
