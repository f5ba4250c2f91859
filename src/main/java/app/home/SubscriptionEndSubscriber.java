/*
 * An RxJava observer that does its work only in onNext. For each emitted item, if the fragment is
 * still attached, it shows a subscription-ended toast, starts the splash activity and finishes the
 * current activity. onSubscribe, onError and onComplete are empty, so errors are dropped and the
 * disposable is not kept.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.dordalia.ui.splash.SplashActivity;

import org.jetbrains.annotations.NotNull;

import app.media.paging.MediaPage;
import app.util.ImageLoader;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class SubscriptionEndSubscriber implements Observer{

    public final HomeFragment fragment;
    public SubscriptionEndSubscriber(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {

    }


    @Override
    public void onNext(@NotNull Object o) {
        MediaPage mediaPage = (MediaPage) o;
        // A value that arrives after the fragment is detached is ignored. The MediaPage
        // is cast but never read.
        if (!fragment.isAdded()) {
            return;
        }
        // startActivity runs before finish(), and both go through the fragment that was just
        // confirmed attached.
        ImageLoader.showToast(fragment.requireActivity(), "You Subscription has ended !");
        fragment.startActivity(new Intent(fragment.requireActivity(), SplashActivity.class));
        fragment.requireActivity().finish();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onError(@NotNull Throwable th) {

    }

    @Override
    public void onComplete() {

    }



}
