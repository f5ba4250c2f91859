/*
 * Wires the add-download dialog once it is visible. It starts observing the view model's fetch
 * state, with the fragment as lifecycle owner, and then replaces the click handlers of the
 * positive, negative and neutral buttons.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.widget.Button;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AddDownloadFragment owner;

    public DialogShowListener(AddDownloadFragment addDownloadFragment) {
        this.owner = addDownloadFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        AddDownloadFragment addDownloadFragment = this.owner;
        // The observer uses kind 0, which casts its target to AddDownloadFragment and each emitted
        // value to FetchState.
        addDownloadFragment.viewModel.fetchState.observe(addDownloadFragment, new LiveDataObserver(addDownloadFragment, 0));
        // -1, -2 and -3 are the DialogInterface ids of the positive, negative and neutral buttons.
        // getButton returns them only after the dialog is shown, which is why this wiring runs in
        // onShow.
        Button positiveButton = addDownloadFragment.alertDialog.getButton(-1);
        Button negativeButton = addDownloadFragment.alertDialog.getButton(-2);
        Button neutralButton = addDownloadFragment.alertDialog.getButton(-3);
        // Setting listeners directly on the buttons replaces AlertDialog's default handling, which
        // dismisses the dialog on every click. The dialog now stays open until a handler calls
        // finish, so the validation errors stay visible.
        positiveButton.setOnClickListener(new DownloadOrDismissClickListener(addDownloadFragment, 1));
        negativeButton.setOnClickListener(new UrlOrConfirmClickListener(addDownloadFragment, 1));
        neutralButton.setOnClickListener(new ChecksumCancelClickListener(addDownloadFragment, 1));
    }
}
