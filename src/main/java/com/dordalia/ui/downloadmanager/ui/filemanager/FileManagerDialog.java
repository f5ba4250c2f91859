/*
 * Runs the file manager around a view model built from the FileManagerConfig in the intent, or as
 * a folder chooser when no config is given. The view model's stream of entries is sorted and shown
 * in the list. Tapping a folder enters it, and tapping a file in file-choosing mode returns that
 * file. The select button returns the current folder or creates the named file, depending on the
 * mode. Permission problems appear as a snackbar, other failures as an error dialog or an
 * error-report dialog, and results go back as the data URI of an OK result.
 */
package com.dordalia.ui.downloadmanager.ui.filemanager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordalia.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityFilemanagerDialogBinding;
import app.filemanager.FileManagerViewModel;
import app.filemanager.FileManagerViewModelFactory;
import app.filemanager.FileNode;
import app.filemanager.FileNodeComparator;
import app.ui.listeners.MultiListener;
import dialogs.BaseDialogFragment;
import dialogs.ErrorReportDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The file manager: browses the device's folders and returns the picked file (mode 0), folder
 * (mode 1) or new file (mode 2) as the result's data URI. The FileManagerConfig comes in the
 * "config" extra.
 */
public class FileManagerDialog extends AppCompatActivity implements FileManagerAdapter.ViewHolder.FileManagerBinder {
    public static final String TAG_CONFIG = "config";

    public FileManagerViewModel viewModel;
    /** The new-folder name prompt and the error report dialog, while shown. */
    public androidx.fragment.app.DialogFragment inputNameDialog;
    public androidx.fragment.app.DialogFragment errorReportDialog;
    public ActivityFilemanagerDialogBinding binding;
    private FileManagerAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileManagerConfig config = getIntent().getParcelableExtra(TAG_CONFIG);
        // Without a config the screen still works, as a folder chooser with no start folder and no
        // title.
        if (config == null) {
            config = new FileManagerConfig(null, null, FileManagerConfig.DIR_CHOOSER_MODE);
        }
        // The factory receives the config, and later code reads the mode from viewModel.config
        // rather than from this local variable.
        viewModel = new ViewModelProvider(this, new FileManagerViewModelFactory(getApplicationContext(), config, null))
                .get(FileManagerViewModel.class);
        binding = ActivityFilemanagerDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (config.title != null) {
            setTitle(config.title);
        }
        adapter = new FileManagerAdapter(this);
        binding.fileList.setLayoutManager(new LinearLayoutManager(this));
        binding.fileList.setAdapter(adapter);
        // Pull-to-refresh passes the current path back to setPath; showNodes stops the spinner
        // when the next list arrives.
        binding.swipeRefresh.setOnRefreshListener(() -> viewModel.setPath(viewModel.pathData.get()));
        boolean saveMode = config.mode == FileManagerConfig.SAVE_FILE_MODE;
        binding.layoutFileName.setVisibility(saveMode ? View.VISIBLE : View.GONE);
        binding.fileName.setText(config.fileName);
        // File-choosing mode has no select button because tapping a file returns it directly;
        // folder and save modes need the button.
        binding.selectButton.setVisibility(config.mode == FileManagerConfig.FILE_CHOOSER_MODE ? View.GONE : View.VISIBLE);
        binding.selectButton.setOnClickListener(v -> {
            // In folder mode the current folder itself is returned. Otherwise, which can only be
            // save mode since the button is hidden in file mode, the name is checked and the file
            // is created without replacing an existing one.
            if (viewModel.config.mode == FileManagerConfig.DIR_CHOOSER_MODE) {
                returnResult(Uri.fromFile(new File(viewModel.pathData.get())));
            } else if (checkFileName()) {
                createFile(false);
            }
        });
        binding.newFolderButton.setOnClickListener(v -> showNewFolderDialog());
        // Entries are delivered on the main thread because showNodes updates views.
        disposables.add(viewModel.nodesData.observeOn(AndroidSchedulers.mainThread()).subscribe(this::showNodes));
        // the new-folder and error-report dialogs' buttons
        disposables.add(BaseDialogFragment.events.subscribe(new MultiListener(this, 3)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the entries and dialog-event subscriptions, so they stop calling into
        // the destroyed screen.
        disposables.clear();
    }

    private void showNodes(List<FileNode> nodes) {
        // The sort runs on a copy, leaving the list emitted by the view model untouched.
        List<FileNode> sorted = new ArrayList<>(nodes);
        sorted.sort(FileNodeComparator.NODE_ORDER);
        adapter.setNodes(sorted);
        // The path label is refreshed with each list, so it follows folder changes made by
        // enterDirectory or by a refresh.
        binding.currentPath.setText(viewModel.pathData.get());
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onItemClicked(FileNode node) {
        // A refused folder shows the permission snackbar, while an I/O failure is logged and
        // offered as an error report.
        if (node.isDirectory()) {
            try {
                viewModel.enterDirectory(node.name);
            } catch (SecurityException e) {
                showPermissionError();
            } catch (IOException e) {
                Log.e("FileManagerDialog", Log.getStackTraceString(e));
                showErrorReportDialog(e);
            }
        } else if (viewModel.config.mode == FileManagerConfig.FILE_CHOOSER_MODE) {
            File file = new File(viewModel.pathData.get(), node.name);
            // Readability is checked first so the caller is never handed a file this process
            // cannot read.
            if (file.canRead()) {
                returnResult(Uri.fromFile(file));
            } else {
                showPermissionError();
            }
        }
    }

    /** In save mode the new file needs a name. */
    public boolean checkFileName() {
        Editable name = binding.fileName.getText();
        // A name of only spaces counts as empty. A valid name also clears any error shown earlier,
        // including the file-exists error set by createFile.
        if (name == null || TextUtils.isEmpty(name.toString().trim())) {
            binding.layoutFileName.setErrorEnabled(true);
            binding.layoutFileName.setError(getString(R.string.download_error_empty_name));
            return false;
        }
        binding.layoutFileName.setErrorEnabled(false);
        binding.layoutFileName.setError(null);
        return true;
    }

    /** Creates the named file in the current folder; an existing one is replaced only when replace is set. */
    public void createFile(boolean replace) {
        // Callers run checkFileName first, as the select button does, so the trimmed name here is
        // not empty.
        String name = binding.fileName.getText().toString().trim();
        // Example: if "notes.txt" already exists in the current folder and replace is false, the
        // field shows the exists error and nothing is created. A call with replace true goes on to
        // create it.
        if (!replace && new File(viewModel.pathData.get(), name).exists()) {
            binding.layoutFileName.setErrorEnabled(true);
            binding.layoutFileName.setError(getString(R.string.file_manager_file_exists));
            return;
        }
        try {
            Uri uri = viewModel.createFile(name);
            // A null URI from the view model counts as a failure and opens an error dialog; a
            // permission refusal shows the snackbar instead.
            if (uri == null) {
                showError(new IOException("Unable to create " + name));
            } else {
                returnResult(uri);
            }
        } catch (SecurityException e) {
            showPermissionError();
        }
    }

    /** Asks for the new folder's name ("input_name_dialog"); the answer comes to MultiListener kind 3. */
    private void showNewFolderDialog() {
        // The tag check keeps a second prompt from stacking on one already shown, for example
        // after a double tap or recreation.
        if (getSupportFragmentManager().findFragmentByTag("input_name_dialog") == null) {
            inputNameDialog = BaseDialogFragment.newInstance(getString(R.string.file_manager_new_folder), null,
                    R.layout.dialog_text_input, getString(R.string.ok), getString(R.string.cancel), null, false);
            inputNameDialog.show(getSupportFragmentManager(), "input_name_dialog");
        }
    }

    public void showPermissionError() {
        Snackbar.make(binding.coordinatorLayout, R.string.file_manager_permission_denied, Snackbar.LENGTH_SHORT).show();
    }

    public void permissionDenied() {
        showPermissionError();
    }

    /** A picked file is about to be returned: an error shown earlier is no longer reported. */
    public void prepareResult() {
        viewModel.lastError = null;
    }

    public void showError(Exception e) {
        // The exception is stored in the view model before the dialog opens, so it is still
        // available after this screen is recreated.
        viewModel.lastError = e;
        BaseDialogFragment.newInstance(getString(R.string.error), e.getMessage(), 0, getString(R.string.ok), null, null, true)
                .show(getSupportFragmentManager(), "error_dialog");
    }

    /** Offers to report the error ("error_report_dialog", answered in MultiListener kind 3, which sends it). */
    public void showErrorReportDialog(Exception e) {
        // The exception is stored even when a report dialog is already open, so the stored error
        // is always the latest one although no new dialog appears.
        viewModel.lastError = e;
        if (getSupportFragmentManager().findFragmentByTag("error_report_dialog") == null) {
            errorReportDialog = ErrorReportDialog.newInstance(getString(R.string.error), getString(R.string.error_report_message),
                    Log.getStackTraceString(e));
            errorReportDialog.show(getSupportFragmentManager(), "error_report_dialog");
        }
    }

    private void returnResult(Uri uri) {
        // The chosen location travels as the data URI of an OK result, and finishing right away
        // hands it back to the caller.
        setResult(RESULT_OK, new Intent().setData(uri));
        finish();
    }
}
