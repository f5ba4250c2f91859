/*
 * Callbacks for actions on an ad view: one without arguments, and one that reports the presenter
 * and the view acted on.
 */
package app.view;

import android.view.View;

public interface ViewActionListener {
    void onAction();
    void onViewAction(AdPresenter adView, View view);
}
