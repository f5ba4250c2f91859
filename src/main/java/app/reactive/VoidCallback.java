package app.reactive;

import io.reactivex.functions.Action;

/** The app's name for an Rx {@link Action}: a callback run with no value. */
public interface VoidCallback extends Action {
}
