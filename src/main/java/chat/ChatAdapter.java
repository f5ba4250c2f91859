package chat;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.Comment;
import app.util.ImageLoader;

/**
 * The comments list of the comments dialog (movie, series, anime and episode screens): one row
 * per comment with the author's picture and name, the text and the date. The screen sets a
 * listener on it that reloads the details on a true result.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.CommentHolder> {

    /** Told whether the screen's details should be loaded again. */
    public interface ResultListener {
        void onResultReady(boolean reload);
    }

    /** The same listener under the name some screens implement. */
    public interface Callback extends ResultListener {
        void onConfirmChanged(boolean reload);

        @Override
        default void onResultReady(boolean reload) {
            onConfirmChanged(reload);
        }
    }

    // Screens set the listener under one of these names.
    public ResultListener callback;
    public ResultListener clickListener;
    public ResultListener listener;
    public ResultListener commentCallback;

    private final List<Comment> comments = new ArrayList<>();
    private Context context;

    /**
     * Replaces the rows with the given comments. The session and repository the screens pass along
     * (in either order) are not needed to show the rows.
     */
    public void setComments(List<Comment> comments, Context context, Object session, Object repository) {
        this.comments.clear();
        if (comments != null) {
            this.comments.addAll(comments);
        }
        this.context = context;
        notifyDataSetChanged();
    }

    public void bind(List<Comment> comments, Context context, Object session, Object repository) {
        setComments(comments, context, session, repository);
    }

    public void setData(List<Comment> comments, Context context, Object session, Object repository) {
        setComments(comments, context, session, repository);
    }

    public void setItems(List<Comment> comments, Context context, Object repository, Object session) {
        setComments(comments, context, session, repository);
    }

    public void addToContent(List<Comment> comments, Context context, Object session, Object settings) {
        setComments(comments, context, session, settings);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        Comment comment = comments.get(position);
        holder.userName.setText(comment.getUserName());
        holder.message.setText(comment.getComment());
        holder.date.setText(comment.getCreatedAt());
        ImageLoader.loadImage(context != null ? context : holder.itemView.getContext(), holder.avatar, comment.getUserImage());
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView userName;
        public final TextView message;
        public final TextView date;

        CommentHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            int padding = ImageLoader.dpToPx(context, 8);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int size = ImageLoader.dpToPx(context, 40);
            avatar = new ImageView(context);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding, 0, 0, 0);
            userName = new TextView(context);
            message = new TextView(context);
            date = new TextView(context);
            date.setGravity(Gravity.END);
            texts.addView(userName);
            texts.addView(message);
            texts.addView(date);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
