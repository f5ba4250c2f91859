package app.compat;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewBoundsCompat extends ViewCompatBase {

    /**
     * Static, so shared by every instance; once a call fails, native bounds stay off for the rest
     * of the process.
     */
    public static boolean useNativeBounds = true;

    @SuppressLint("NewApi")
    @Override
    public void setViewBounds(View view, int left, int top, int right, int bottom) {
        if (useNativeBounds) {
            // The hidden setter may be missing; stop calling it after the first failure.
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError er) {
                useNativeBounds = false;
            }
        }
    }
}
