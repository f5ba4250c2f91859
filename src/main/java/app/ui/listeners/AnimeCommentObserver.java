package app.ui.listeners;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.ui.animes.AnimeDetailsActivity;

/** The posted-anime-comment observer under the name the comment box uses; CommentAddedCallback holds the body. */
public class AnimeCommentObserver extends CommentAddedCallback {
    public AnimeCommentObserver(AnimeDetailsActivity activity, EditText commentInput, String animeId, RecyclerView recyclerView) {
        super(activity, commentInput, animeId, recyclerView);
    }
}
