package ui;

import io.reactivex.functions.Action;

/**
 * A job run once on a scheduler (a Completable's action); the merged tasks switch on their kind.
 */
public interface ResultCallback extends Action {
}
