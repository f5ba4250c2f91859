/*
 * Click handler for the add-download dialog. Kind 0 opens the URL clipboard dialog. Any other kind
 * runs the confirm flow: it checks the URL field, validates the file name against the file
 * system's normalisation, asks the view model to create the download, and closes the fragment on
 * success. Each failure either marks the name field with an error, shows a single tagged error
 * dialog, or shows a toast, and the dialog stays open so the user can correct the input and try
 * again.
 */
package app.ui.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.dordalia.R;

import java.io.IOException;

import dialogs.BaseDialogFragment;
import common.DialogResultListener;
import exceptions.FreeSpaceException;
import exceptions.InvalidUrlException;
import storage.DefaultFileSystem;

public final class UrlOrConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final AddDownloadFragment owner;

    public UrlOrConfirmClickListener(AddDownloadFragment addDownloadFragment, int kind) {
        this.kind = kind;
        this.owner = addDownloadFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        AddDownloadFragment addDownloadFragment = this.owner;
        int valid = 0;
        boolean nameValid = false;
        // Kind 0 only opens the clipboard dialog tagged "url_clipboard_dialog". DialogShowListener
        // passes 1 for the negative button, which selects the confirm flow.
        switch (kind) {
            case 0:
                addDownloadFragment.showClipboardDialog("url_clipboard_dialog");
                return;
            default:
                // When checkUrlField returns false, nothing else runs, including the name check.
                if (addDownloadFragment.checkUrlField()) {
                    String str = addDownloadFragment.viewModel.params.fileName;
                    // An empty or null name shows the empty-name error and leaves valid at 0, so
                    // createDownload is not reached.
                    if (TextUtils.isEmpty(str)) {
                        addDownloadFragment.binding.nameLayout.setErrorEnabled(true);
                        addDownloadFragment.binding.nameLayout.setError(addDownloadFragment.getString(R.string.download_error_empty_name));
                        addDownloadFragment.binding.nameLayout.requestFocus();
                    } else {
                        DefaultFileSystem fileSystem = (DefaultFileSystem) addDownloadFragment.viewModel.fs;
                        // A name is accepted only if normalizeFileName returns it unchanged. When
                        // normalisation alters a character, the error message below shows the
                        // normalised form as the name the user should use.
                        if (str != null && str.equals(fileSystem.normalizeFileName(str))) {
                            nameValid = true;
                        }
                        if (nameValid) {
                            addDownloadFragment.binding.nameLayout.setErrorEnabled(false);
                            addDownloadFragment.binding.nameLayout.setError(null);
                            valid = 1;
                        } else {
                            addDownloadFragment.binding.nameLayout.setErrorEnabled(true);
                            addDownloadFragment.binding.nameLayout.setError(addDownloadFragment.getString(R.string.download_error_name_is_not_correct, ((DefaultFileSystem) addDownloadFragment.viewModel.fs).normalizeFileName(str)));
                            addDownloadFragment.binding.nameLayout.requestFocus();
                        }
                    }
                    // valid becomes 1 only in the branch where the name passed, so reaching
                    // createDownload requires both a valid URL and a valid name.
                    if (valid != 0) {
                        try {
                            // createDownload can throw three checked exceptions. Each one is
                            // handled below with its own message and returns before finish, so the
                            // dialog stays open.
                            addDownloadFragment.viewModel.createDownload();
                        } catch (IOException ioException) {
                            // The isAdded check avoids calling getChildFragmentManager on a
                            // detached fragment, which would throw. The tag check prevents
                            // duplicate error dialogs.
                            if (addDownloadFragment.isAdded()) {
                                FragmentManager childFragmentManager = addDownloadFragment.getChildFragmentManager();
                                if (childFragmentManager.findFragmentByTag("create_file_error_dialog") == null) {
                                    BaseDialogFragment.newInstance(addDownloadFragment.getString(R.string.error), addDownloadFragment.getString(R.string.unable_to_create_file), 0, addDownloadFragment.getString(R.string.ok), null, null, true).show(childFragmentManager, "create_file_error_dialog");
                                    return;
                                }
                                return;
                            }
                            return;
                        } catch (FreeSpaceException freeSpaceException) {
                            // Formatter.formatFileSize turns byte counts into readable sizes, such
                            // as "1.5 GB". The message receives the required total size first and
                            // the free space second.
                            String formatFileSize = Formatter.formatFileSize(addDownloadFragment.activity, addDownloadFragment.viewModel.params.storageFreeSpace);
                            String formatFileSize2 = Formatter.formatFileSize(addDownloadFragment.activity, addDownloadFragment.viewModel.params.totalBytes);
                            // 1 is Toast.LENGTH_LONG. The application context is used, so the
                            // toast does not depend on the fragment's view.
                            Toast.makeText(addDownloadFragment.activity.getApplicationContext(), addDownloadFragment.activity.getString(R.string.download_error_no_enough_free_space, formatFileSize2, formatFileSize), 1).show();
                            return;
                        } catch (InvalidUrlException invalidUrlException) {
                            if (addDownloadFragment.isAdded()) {
                                FragmentManager childFragmentManager2 = addDownloadFragment.getChildFragmentManager();
                                // This reuses the "create_file_error_dialog" tag, so while a
                                // file-creation error dialog is showing, an invalid-URL error
                                // shows no second dialog, and the reverse holds too.
                                if (childFragmentManager2.findFragmentByTag("create_file_error_dialog") == null) {
                                    BaseDialogFragment.newInstance(addDownloadFragment.getString(R.string.error), addDownloadFragment.getString(R.string.add_download_error_invalid_url), 0, addDownloadFragment.getString(R.string.ok), null, null, true).show(childFragmentManager2, "create_file_error_dialog");
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Only reached when createDownload returned normally. 0 is
                        // Toast.LENGTH_SHORT, and the message is formatted with the download URL
                        // before the fragment closes.
                        Toast.makeText(addDownloadFragment.activity.getApplicationContext(), addDownloadFragment.getString(R.string.download_ticker_notify, addDownloadFragment.viewModel.params.url), 0).show();
                        new Intent();
                        DialogResultListener.DialogResult dialogResult = DialogResultListener.DialogResult.OK;
                        addDownloadFragment.finish();
                    }
                }
                return;
        }
    }
}
