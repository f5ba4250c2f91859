/*
 * Refreshes the owning fragment's clipboard state on every window focus change, whether focus was
 * gained or lost.
 */
package app.ui.dialog;

import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final AddDownloadFragment owner;

    public WindowFocusListener(AddDownloadFragment addDownloadFragment) {
        this.owner = addDownloadFragment;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The hasFocus argument is ignored, so a loss of focus also triggers a refresh.
        AddDownloadFragment addDownloadFragment = this.owner;
        addDownloadFragment.updateClipboardState();
    }
}
