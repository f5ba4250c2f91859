package runnables;

import ad.GenreSpinnerHolder;

/**
 * A delayed step of a screen, chosen by kind. Kind 4 ends the live tab's pull-to-refresh spinner
 * (scheduled 2 s after a refresh started); other kinds do nothing.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            GenreSpinnerHolder holder = (GenreSpinnerHolder) target;
            // The view may be gone by the time the delay ends.
            if (holder.binding != null) {
                holder.binding.swipeRefresh.setRefreshing(false);
            }
        }
    }
}
