package app.home;

import android.annotation.SuppressLint;

import org.jetbrains.annotations.NotNull;

import app.model.account.MediaPage;
import app.rx.Observer;
import app.rx.disposable.Disposable;

/**
 * Every callback is a no-op, and the fragment argument is not stored.
 */
public class SubscriptionSubscriber implements Observer {

    public SubscriptionSubscriber(HomeFragment homeFragment) {

    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {

    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onNext(@NotNull Object o) {
        // Only casts the value, so any value that is not a MediaPage throws ClassCastException.
        MediaPage mediaPage = (MediaPage) o;
    }

    @Override
    public void onError(@NotNull Throwable th) {

    }

    @Override
    public void onComplete() {

    }
}
