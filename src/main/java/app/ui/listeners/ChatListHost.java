/*
 * Serves as the RxJava observer of a comment post; onNext runs on the main thread because the
 * posting chain observes there. Only onNext does work: the subscription, errors and completion are
 * ignored, so nothing disposes the request.
 */
package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.dordalia.R;

import org.jetbrains.annotations.NotNull;

import app.model.Comment;
import app.util.ImageLoader;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The result of posting an episode comment: a confirmation, the box cleared, and the episode's
 * comments loaded again into the list (ChatListObserver). A failed post changes nothing.
 */
public final class ChatListHost implements Observer<Comment> {
    public final CommentActionClickListener holder;
    public final RecyclerView recycler;

    public ChatListHost(CommentActionClickListener holder, RecyclerView recycler) {
        this.holder = holder;
        this.recycler = recycler;
    }

    @Override
    public void onNext(@NotNull Comment comment) {
        // The row's list holds the context, repository and settings used for both the message and
        // the reload.
        ItemActionHandler screen = holder.listener.screen;
        ImageLoader.showToast(screen.context, screen.context.getString(R.string.comment_sent));
        holder.input.setText("");
        // The API key is read from settings at each post, and the reload's results go to a new
        // ChatListObserver built around this object.
        screen.mediaRepository.getEpisodeComments(holder.episodeId, screen.settingsManager.get().apiKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatListObserver(this));
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
