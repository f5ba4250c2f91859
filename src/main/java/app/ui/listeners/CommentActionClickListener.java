package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;

import app.util.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The send button of an episode's comments dialog (kind 1): the typed comment is posted on the
 * episode as the signed-in user and, once taken, the list loads again (ChatListHost); a blank box
 * only shows the type_comment message.
 */
public final class CommentActionClickListener implements View.OnClickListener {
    public final CommentsObserver observer;
    /** The episode's row, whose list (screen) holds the comments adapter. */
    public final ItemActionHandler.ItemActionOwner listener;
    public final EditText input;
    public final Integer episodeId;
    public final RecyclerView recycler;
    public final int kind;

    public CommentActionClickListener(CommentsObserver observer, EditText input, Integer episodeId, RecyclerView recycler, int kind) {
        this.observer = observer;
        this.listener = observer.parentPresenter;
        this.input = input;
        this.episodeId = episodeId;
        this.recycler = recycler;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(input.getText().toString())) {
            ImageLoader.showMessage(listener.screen.context, listener.screen.context.getString(R.string.type_comment));
            return;
        }
        listener.screen.mediaRepository.addEpisodeComment(input.getText().toString(), episodeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatListHost(this, recycler));
    }
}
