package adddownload;

import androidx.fragment.app.DialogFragment;

import app.ui.dialog.AddDownloadViewModel;

/**
 * The add-download dialog as the clipboard picker (MultiCallback2 kind 3) reaches it: the form's
 * view model, and onUrlChanged once a link was taken from the clipboard.
 */
public abstract class ClipboardController extends DialogFragment {
    public static final int $r8$clinit = 0;

    public AddDownloadViewModel viewModel;

    public abstract void onUrlChanged();
}
