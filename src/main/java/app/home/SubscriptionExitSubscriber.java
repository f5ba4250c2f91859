package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.dordalia.ui.splash.SplashActivity;

import org.jetbrains.annotations.NotNull;

import app.model.MediaPage;
import app.util.ImageLoader;

/**
 * Sends the user back to the splash screen once a result arrives.
 */
public class SubscriptionExitSubscriber implements ri.j_2 {
    public final HomeFragment fragment;

    public SubscriptionExitSubscriber(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void c(@NotNull Object obj) {
        MediaPage page = (MediaPage) obj;
        ImageLoader.showToast(this.fragment.requireActivity(), "You Subscription has ended !");
        this.fragment.startActivity(new Intent(this.fragment.requireActivity(), SplashActivity.class));
        this.fragment.requireActivity().finish();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void a(@NotNull Throwable th) {
    }

    @Override
    public void b(@NotNull si.b_2 disposable) {
    }

    @Override
    public void onComplete() {
    }
}
