/*
 * Click handler that gets its meaning from kind. With kind 0 it opens the checksum clipboard
 * dialog on the owning fragment. With any other value, including the 1 that DialogShowListener
 * passes for the neutral button, it closes the fragment.
 */
package app.ui.dialog;

import android.content.Intent;
import android.view.View;

import common.DialogResultListener;

public final class ChecksumCancelClickListener implements View.OnClickListener {
    public final int kind;
    public final AddDownloadFragment owner;

    public ChecksumCancelClickListener(AddDownloadFragment addDownloadFragment, int kind) {
        this.kind = kind;
        this.owner = addDownloadFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        AddDownloadFragment addDownloadFragment = this.owner;
        // Kind 0 shows the dialog tagged "checksum_clipboard_dialog". The default branch calls
        // finish, so every non-zero kind behaves as cancel.
        switch (kind) {
            case 0:
                addDownloadFragment.showClipboardDialog("checksum_clipboard_dialog");
                return;
            default:
                new Intent();
                DialogResultListener.DialogResult dialogResult = DialogResultListener.DialogResult.CANCEL;
                addDownloadFragment.finish();
                return;
        }
    }
}
