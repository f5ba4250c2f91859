package af;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/** App helper: runs a completable on the given scheduler and keeps its subscription in the bag. */
public final class d_2 {
    private d_2() {
    }

    public static void f(Completable completable, Scheduler scheduler, CompositeDisposable disposables) {
        disposables.add(completable.subscribeOn(scheduler).subscribe(() -> { }, Throwable::printStackTrace));
    }
}
