package app.home;

import android.annotation.SuppressLint;

import org.jetbrains.annotations.NotNull;

import app.model.MediaPage;

/**
 * Subscriber that ignores every event.
 */
public class NoOpSubscriber implements ri.j_2 {

    public NoOpSubscriber(HomeFragment homeFragment) {
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void c(@NotNull Object obj) {
        MediaPage page = (MediaPage) obj;
    }

    @Override
    public void a(@NotNull Throwable th) {
    }

    @Override
    public void b(@NotNull si.b_2 disposable) {
    }

    @Override
    public void onComplete() {
    }
}
