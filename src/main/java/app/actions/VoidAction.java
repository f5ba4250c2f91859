package app.actions;

import io.reactivex.functions.Action;

/** The name some callbacks use for an Rx {@link Action}. */
public interface VoidAction extends Action {
}
