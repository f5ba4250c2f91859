/*
 * An RxJava observer that does nothing with what it receives. The constructor ignores the
 * fragment, onNext only casts each item to MediaPage, and the other callbacks are empty, so a
 * non-MediaPage item throws ClassCastException.
 */
package app.home;

import android.annotation.SuppressLint;

import org.jetbrains.annotations.NotNull;

import app.media.paging.MediaPage;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class SubscriptionSubscriber implements Observer {

    public SubscriptionSubscriber(HomeFragment homeFragment) {

    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {

    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onNext(@NotNull Object o) {
        MediaPage mediaPage = (MediaPage) o;
    }

    @Override
    public void onError(@NotNull Throwable th) {

    }

    @Override
    public void onComplete() {

    }
}
