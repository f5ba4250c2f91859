package app.util;

import android.view.View;

/**
 * Fades a list row in from slightly below. Rows are staggered by their grid row (position divided
 * by the column count); a position of -1 animates at once.
 */
public final class ItemAnimations {

    private static final long DURATION = 300L;
    private static final long STAGGER = 150L;

    private ItemAnimations() {
    }

    public static void animate(View view, int position, int columns) {
        long delay = position < 0 ? 0L : (position / Math.max(1, columns)) * STAGGER;
        view.setAlpha(0f);
        view.setTranslationY(view.getResources().getDisplayMetrics().density * 24f);
        view.animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(DURATION).start();
    }
}
