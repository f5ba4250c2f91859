/*
 * Forwards clipboard-change events to the owning fragment's updateClipboardState, so its
 * clipboard-dependent UI is refreshed whenever the primary clip changes.
 */
package app.ui.dialog;

import android.content.ClipboardManager;

public final class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final AddDownloadFragment owner;

    public ClipboardListener(AddDownloadFragment addDownloadFragment) {
        this.owner = addDownloadFragment;
    }

    @Override // android.content.ClipboardManager.OnPrimaryClipChangedListener
    public final void onPrimaryClipChanged() {
        AddDownloadFragment addDownloadFragment = this.owner;
        addDownloadFragment.updateClipboardState();
    }
}
