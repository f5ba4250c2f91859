package app.compat;

import android.view.View;

/**
 * Sets a view's bounds through its public setters; subclasses may use a faster path.
 */
public class ViewCompatBase {

    public void setViewBounds(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
