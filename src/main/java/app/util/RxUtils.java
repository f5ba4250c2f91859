/*
 * Starts a Completable on a given scheduler, keeps its subscription in a CompositeDisposable, and
 * builds strings from three parts. execute and runAsync forward to subscribe, and
 * buildEpisodePrefix forwards to concat, so each of these pairs behaves the same.
 */
package app.util;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Small shared helpers: run a Completable on a scheduler and keep its subscription in a
 * CompositeDisposable, and join short strings. Extra names of one operation delegate.
 */
public final class RxUtils {

    private RxUtils() {
    }

    public static void subscribe(Completable task, Scheduler scheduler, CompositeDisposable disposables) {
        // The completion handler does nothing and an error is only printed. Adding the
        // subscription to the composite lets its owner cancel the task by disposing the composite.
        disposables.add(task.subscribeOn(scheduler).subscribe(() -> { }, Throwable::printStackTrace));
    }

    public static void execute(Completable task, Scheduler scheduler, CompositeDisposable disposables) {
        subscribe(task, scheduler, disposables);
    }

    public static void runAsync(Completable task, Scheduler scheduler, CompositeDisposable disposables) {
        subscribe(task, scheduler, disposables);
    }

    public static StringBuilder concat(String first, String second, String third) {
        // concat("S", "1", "E") gives a builder holding "S1E", returned unfinished so callers can
        // keep appending.
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static StringBuilder buildEpisodePrefix(String first, String second, String third) {
        return concat(first, second, third);
    }

    /**
     * Appends value, then the quote character, then next, in that order, to the caller's builder.
     */
    public static void appendAll(StringBuilder builder, String value, char quote, String next) {
        builder.append(value);
        builder.append(quote);
        builder.append(next);
    }
}
