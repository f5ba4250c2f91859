package app.shared;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to a view's slide-in animation; the view needs nothing done at its start or end.
 */
public class ViewAnimatorListener extends AnimatorListenerAdapter {
}
