/*
 * Receives a comments response from an RxJava stream. It hands the comments, with the controller's
 * context, auth manager and media repository, to the controller's comments adapter and redraws the
 * whole list. Subscription, errors and completion are ignored, so a failed load leaves the list as
 * it was.
 */
package app.listeners2;

import android.annotation.SuppressLint;

import org.jetbrains.annotations.NotNull;

import responses.CommentsResponse;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class CommentsObserver implements Observer {

    public final DownloadController owner;

    public CommentsObserver(DownloadController owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onNext(Object t) {
        CommentsResponse response = (CommentsResponse) t;
        owner.commentsAdapter.setComments(response.getComments(), owner.context, owner.authManager, owner.mediaRepository);
        owner.commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
    }

}
