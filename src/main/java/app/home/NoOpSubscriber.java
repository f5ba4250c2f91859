/*
 * RxJava observer that discards every event; onNext only casts the item to MediaPage, so a value
 * of another type throws ClassCastException.
 */
package app.home;

import android.annotation.SuppressLint;

import org.jetbrains.annotations.NotNull;

import app.media.paging.MediaPage;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subscriber that ignores every event.
 */
public class NoOpSubscriber implements Observer {

    /**
     * The fragment argument is not stored.
     */
    public NoOpSubscriber(HomeFragment homeFragment) {
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void onNext(@NotNull Object obj) {
        MediaPage page = (MediaPage) obj;
    }

    @Override
    public void onError(@NotNull Throwable th) {
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }
}
