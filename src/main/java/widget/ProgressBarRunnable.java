package widget;

import android.view.View;
import android.widget.ProgressBar;

/** Posted to a progress bar: kind 0 shows it, any other kind hides it. */
public final class ProgressBarRunnable implements Runnable {
    public final int kind;
    public final ProgressBar progressBar;

    public ProgressBarRunnable(ProgressBar progressBar, int kind) {
        this.kind = kind;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        progressBar.setVisibility(kind == 0 ? View.VISIBLE : View.GONE);
    }
}
