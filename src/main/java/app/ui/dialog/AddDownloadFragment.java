/*
 * Drives a dialog that gathers a download's link, file name, checksum and folder into the view
 * model's params and passes them on for fetching and adding. onCreate sets up the view model, its
 * first params, the folder-picker launcher and a clipboard listener; onCreateDialog builds the
 * form from the params and wires each field, button and the folder spinner to write back into
 * them. Changes to the params trigger folderCallback, which redraws the folder text and refills
 * the spinner from the stored folders. The clipboard listener and that callback stay registered
 * until onDestroy removes them.
 */
package app.ui.dialog;

import adddownload.ClipboardController;
import app.transfer.TransferState;
import dialogs.PermissionDeniedDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Observable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.ui.adddownload.AddInitParams;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerConfig;
import com.dordalia.ui.downloadmanager.ui.filemanager.FileManagerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.databinding.DialogAddDownloadBinding;
import app.download.callback.AdMobShowListener;
import app.download.tasks.DownloadRepository;
import app.observers.SwitchObserver;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The add-download dialog: link, file name, folder and checksum; "Fetch" looks the link up, the
 * positive button hands the download to the engine.
 */
public class AddDownloadFragment extends ClipboardController {
    public static final int REQUEST_CODE = 0;
    /** The storage-permission denied dialog last shown (app.dispatch.ResultDispatcher kind 0). */
    public PermissionDeniedDialog deniedDialog;
    /** The folders the folder spinner offers (app.observers.SwitchObserver kind 1 fills it). */
    public ArrayAdapter<TransferState> items;
    /** The download folders kept in the download manager's database. */
    private DownloadRepository folders;
    public DialogAddDownloadBinding binding;
    public AlertDialog alertDialog;
    public ActivityResultLauncher<Uri> openDirLauncher;
    public FragmentActivity activity;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The download folders; a folder row's remove click (ClickDispatcher kind 2) works on it. */
    public CommentsRepository repository;
    /**
     * Kept so onDestroy can unregister the same listener it registered.
     */
    private ClipboardManager clipboard;
    private ClipboardListener clipboardListener;
    /** Shows the folder again when the picker changed it. */
    private final Observable.OnPropertyChangedCallback folderCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showFolder();
            // a folder picked in the file manager is shown in the spinner too
            if (folders.liveItems.getValue() != null) {
                new SwitchObserver(AddDownloadFragment.this, 1).onChanged(new ArrayList<>(folders.liveItems.getValue()));
            }
        }
    };

    /**
     * The init params travel in the arguments bundle so they survive the fragment being recreated;
     * onCreate reads them back under the same key.
     */
    public static AddDownloadFragment newInstance(AddInitParams init) {
        AddDownloadFragment fragment = new AddDownloadFragment();
        Bundle args = new Bundle();
        args.putParcelable("init_params", init);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a FragmentActivity is kept; onCreateDialog falls back to requireActivity when this
        // left the field null.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the factory of this fragment's application, whose download engine takes the download
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(AddDownloadViewModel.class);
        repository = new CommentsRepository(requireContext());
        // Only on first creation: after a configuration change the view model already holds the
        // user's edits, which this would overwrite.
        if (savedInstanceState == null) {
            AddInitParams init = getArguments() != null ? getArguments().getParcelable("init_params") : null;
            // Without arguments the form starts from default params.
            viewModel.initParams(init != null ? init : new AddInitParams());
        }
        // Registered in onCreate because result launchers must be registered before the fragment
        // starts; the picked folder goes to ResultCallback kind 0.
        openDirLauncher = registerForActivityResult(new PickFolder(), new ResultCallback(this, 0));
        clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardListener = new ClipboardListener(this);
        // From here on clipboard changes reach the listener, possibly before the dialog's views
        // exist; updateClipboardState checks for that.
        clipboard.addPrimaryClipChangedListener(clipboardListener);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (activity == null) {
            activity = requireActivity();
        }
        // Inflated without a parent; the AlertDialog hosts the root view.
        binding = DialogAddDownloadBinding.inflate(LayoutInflater.from(activity));
        AppNextErrorCallback params = viewModel.params;
        binding.url.setText(params.url);
        binding.name.setText(params.fileName);
        binding.checksum.setText(params.checksum);
        showFolder();
        binding.linkInfoLayout.setVisibility(View.VISIBLE);
        // Each watcher writes its field's trimmed text back into the params on every edit.
        binding.url.addTextChangedListener(new FieldWatcher(0));
        binding.name.addTextChangedListener(new FieldWatcher(1));
        binding.checksum.addTextChangedListener(new FieldWatcher(2));
        binding.urlClipboardButton.setOnClickListener(new UrlOrConfirmClickListener(this, 0));
        binding.checksumClipboardButton.setOnClickListener(new ChecksumCancelClickListener(this, 0));
        binding.folderChooserButton.setOnClickListener(new DownloadOrDismissClickListener(this, 0));
        items = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item);
        items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(items);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String path = items.getItem(position).path;
                Uri dir = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
                // Only a different folder is stored and announced; picking the current one again
                // sends no change.
                if (!dir.equals(viewModel.params.dirPath)) {
                    viewModel.params.dirPath = dir;
                    viewModel.params.notifyPropertyChanged(6);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The stored download folders, observed with this fragment's lifecycle so updates stop
        // when it is destroyed.
        folders = (DownloadRepository) AdMobShowListener.getInstance(activity).repo;
        folders.liveItems.observe(this, new SwitchObserver(this, 1));
        binding.fetchButton.setOnClickListener(v -> {
            // An empty link shows the field error instead of fetching.
            if (checkUrlField()) {
                viewModel.fetchLink();
            }
        });
        // Added after the binding is built, since the callback writes to it.
        viewModel.params.addOnPropertyChangedCallback(folderCallback);
        // The buttons are created without click handlers; the show and key listeners set below
        // receive the dialog.
        alertDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.add_download_title)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.add_download_add, null)
                .setNeutralButton(R.string.cancel, null)
                .create();
        // A touch outside the dialog leaves the form open.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnShowListener(new DialogShowListener(this));
        alertDialog.setOnKeyListener(new DialogKeyListener(this));
        binding.getRoot().getViewTreeObserver().addOnWindowFocusChangeListener(new WindowFocusListener(this));
        // Sets the paste buttons for whatever the clipboard holds when the dialog opens.
        updateClipboardState();
        return alertDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not get as far as fetching the clipboard service.
        if (clipboard != null) {
            clipboard.removePrimaryClipChangedListener(clipboardListener);
        }
        viewModel.params.removeOnPropertyChangedCallback(folderCallback);
        disposables.clear();
    }

    private void showFolder() {
        Uri dir = viewModel.params.dirPath;
        binding.folderPath.setText(dir == null ? null : "file".equals(dir.getScheme()) ? dir.getPath() : dir.toString());
    }

    private List<String> clipboardTexts() {
        List<String> texts = new ArrayList<>();
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                // coerceToText turns each item, whether text, URI or intent, into text; empty
                // results are skipped.
                CharSequence text = clip.getItemAt(i).coerceToText(activity);
                if (!TextUtils.isEmpty(text)) {
                    texts.add(text.toString());
                }
            }
        }
        return texts;
    }

    /** The paste buttons work only while the clipboard holds text. */
    public void updateClipboardState() {
        // The clipboard listener can call this before onCreateDialog has made the views.
        if (binding == null) {
            return;
        }
        boolean hasText = clipboard.hasPrimaryClip() && !clipboardTexts().isEmpty();
        binding.urlClipboardButton.setEnabled(hasText);
        binding.checksumClipboardButton.setEnabled(hasText);
    }

    /** Lets the user pick one clipboard text for the link (url_clipboard_dialog) or the checksum. */
    public void showClipboardDialog(String tag) {
        final List<String> texts = clipboardTexts();
        // Nothing opens when the clipboard holds no text.
        if (texts.isEmpty()) {
            return;
        }
        // Any tag other than "url_clipboard_dialog" fills the checksum field.
        final EditText field = "url_clipboard_dialog".equals(tag) ? binding.url : binding.checksum;
        // Setting the field's text fires its FieldWatcher, so the pick also reaches the params.
        new AlertDialog.Builder(activity)
                .setItems(texts.toArray(new String[0]), (dialog, which) -> field.setText(texts.get(which)))
                .show();
    }

    public void hideFetchProgress() {
        binding.fetchProgress.setVisibility(View.GONE);
        binding.fetchButton.setEnabled(true);
        binding.linkInfoLayout.setVisibility(View.VISIBLE);
        AppNextErrorCallback params = viewModel.params;
        // Compared first so an unchanged name is not written again, which would fire the name
        // watcher and move the cursor.
        if (!TextUtils.equals(binding.name.getText(), params.fileName)) {
            binding.name.setText(params.fileName);
        }
        // A negative total, where the size is unknown, leaves the size blank.
        binding.fileSize.setText(params.totalBytes >= 0 ? Formatter.formatFileSize(activity, params.totalBytes) : null);
    }

    /**
     * Unlike hideFetchProgress, the link info and the name are left as they are.
     */
    public void handleUnknownState() {
        binding.fetchProgress.setVisibility(View.GONE);
        binding.fetchButton.setEnabled(true);
    }

    /** An empty link shows an error on the link field. */
    public boolean checkUrlField() {
        // params.url holds trimmed text, so a link of only spaces counts as empty.
        if (TextUtils.isEmpty(viewModel.params.url)) {
            binding.urlLayout.setErrorEnabled(true);
            binding.urlLayout.setError(getString(R.string.download_error_empty_link));
            binding.urlLayout.requestFocus();
            return false;
        }
        binding.urlLayout.setErrorEnabled(false);
        binding.urlLayout.setError(null);
        return true;
    }

    /** Validates the form and creates the download, as the form's confirm action does. */
    public void onPositiveButtonClicked() {
        // Runs the positive button's click path with that button's view, so alertDialog must
        // already exist.
        new UrlOrConfirmClickListener(this, 1).onClick(alertDialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    public void finish() {
        // Allows closing even after the state has been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    /** Shows a link taken from the clipboard in the link field. */
    @Override
    public void onUrlChanged() {
        // Compared first so text already in the field is not reset; setting it fires the link
        // watcher, which stores the same value.
        if (binding != null && !TextUtils.equals(binding.url.getText(), viewModel.params.url)) {
            binding.url.setText(viewModel.params.url);
        }
    }

    /** The folder button's pick: the app's file manager in folder mode, starting in the current folder. */
    public static final class PickFolder extends ActivityResultContract<Uri, Uri> {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Uri dir) {
            // Only a file URI gives the file manager a starting folder; other URIs and null start
            // it with none.
            FileManagerConfig config = new FileManagerConfig(dir != null && "file".equals(dir.getScheme()) ? dir.getPath() : null,
                    context.getString(R.string.select_folder), FileManagerConfig.DIR_CHOOSER_MODE);
            return new Intent(context, FileManagerDialog.class).putExtra(FileManagerDialog.TAG_CONFIG, config);
        }

        @Override
        public Uri parseResult(int resultCode, @Nullable Intent intent) {
            // Null on cancel or when no result intent came back.
            return resultCode == android.app.Activity.RESULT_OK && intent != null ? intent.getData() : null;
        }
    }

    /** Copies an edited field into the form values: 0 link, 1 file name, 2 checksum. */
    private final class FieldWatcher implements TextWatcher {
        private final int field;

        FieldWatcher(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed so surrounding spaces never reach the params.
            String text = s.toString().trim();
            // Any field number other than 0 or 1 writes the checksum.
            if (field == 0) {
                viewModel.params.url = text;
            } else if (field == 1) {
                viewModel.params.fileName = text;
            } else {
                viewModel.params.checksum = text;
            }
        }
    }
}
