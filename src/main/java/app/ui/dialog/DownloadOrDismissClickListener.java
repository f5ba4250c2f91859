/*
 * Click handler whose meaning comes from kind. Kind 0 launches the directory picker, starting at
 * the view model's current dirPath. Any other kind hands the click to the fragment's
 * positive-button logic.
 */
package app.ui.dialog;

import android.view.View;

public final class DownloadOrDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final AddDownloadFragment owner;

    public DownloadOrDismissClickListener(AddDownloadFragment addDownloadFragment, int kind) {
        this.kind = kind;
        this.owner = addDownloadFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 passes the current dirPath as the picker's starting location and supplies no
        // launch options.
        if (this.kind == 0) {
            AddDownloadFragment addDownloadFragment = this.owner;
            addDownloadFragment.openDirLauncher.launch(addDownloadFragment.viewModel.params.dirPath, null);
            return;
        }
        this.owner.onPositiveButtonClicked();
    }
}
