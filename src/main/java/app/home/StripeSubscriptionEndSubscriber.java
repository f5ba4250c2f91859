/*
 * An Rx observer that, on each emitted item, shows a toast saying the subscription ended, starts
 * SplashActivity and finishes the host activity. Errors, subscription and completion do nothing.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.dordalia.ui.splash.SplashActivity;

import org.jetbrains.annotations.NotNull;

import app.media.paging.MediaPage;
import app.util.ImageLoader;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sends the user back to the splash screen once a result arrives.
 */
public class StripeSubscriptionEndSubscriber implements Observer {
    public final HomeFragment fragment;

    public StripeSubscriptionEndSubscriber(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onNext(@NotNull Object obj) {
        MediaPage page = (MediaPage) obj;
        // A detached fragment is skipped, because requireActivity would throw without a host
        // activity.
        if (!this.fragment.isAdded()) {
            return;
        }
        ImageLoader.showToast(this.fragment.requireActivity(), "You Subscription has ended !");
        this.fragment.startActivity(new Intent(this.fragment.requireActivity(), SplashActivity.class));
        // Finishing the host means Back from the splash screen does not return here.
        this.fragment.requireActivity().finish();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onError(@NotNull Throwable th) {
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
    }

    @Override
    public void onComplete() {
    }
}
