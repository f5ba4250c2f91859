/*
 * Receives a CommentsResponse from an RxJava stream and replaces the comments in the owner's
 * comments adapter, along with its context, settings and token managers. It then redraws the whole
 * list. Errors, subscription and completion are ignored, so a failed request leaves the list as it
 * was.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;

import org.jetbrains.annotations.NotNull;

import responses.CommentsResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SourcesObserver implements Observer {
    public final ItemActionHandler.ItemActionOwner owner;
    
    public SourcesObserver(final ItemActionHandler.ItemActionOwner owner) {
        this.owner = owner;
    }
    
    @SuppressLint({ "NotifyDataSetChanged" })
    @Override
    public void onNext(final Object o) {
        final CommentsResponse commentsResponse = (CommentsResponse)o;
        this.owner.outer.commentsAdapter.setComments(commentsResponse.getComments(), this.owner.outer.context, this.owner.outer.settingsManager, this.owner.outer.tokenManager);
        // notifyDataSetChanged redraws every row rather than only the changed ones.
        this.owner.outer.commentsAdapter.notifyDataSetChanged();
    }
    
    @Override
    public void onSubscribe(@NotNull final Disposable disposable) {
    }
    
    @Override
    public void onError(final Throwable t) {
    }
    
    @Override
    public void onComplete() {
    }
}
