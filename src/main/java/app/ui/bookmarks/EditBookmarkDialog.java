/*
 * Shows a dialog for editing a browser bookmark's name and URL, prefilled from the "bookmark"
 * argument. Creating the dialog registers its three buttons with no listeners; DialogShowListener
 * attaches the real handlers once shown, and BackKeyListener, set on each resume, maps the back
 * key to a BACK result. Both handlers call back into the host activity, which must implement
 * FragmentCallback.
 */
package app.ui.bookmarks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.DialogEditBookmarkBinding;

import com.dordalia.R;
import com.dordalia.ui.downloadmanager.core.model.data.entity.BrowserBookmark;
import io.reactivex.disposables.CompositeDisposable;

public class EditBookmarkDialog extends DialogFragment {
    public static final String TAG = EditBookmarkDialog.class.getSimpleName();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public DialogEditBookmarkBinding binding;
    public BrowserViewModel viewModel;
    public AlertDialog dialog;
    /**
     * Host activity that receives results; set in onAttach, or in onCreateDialog from getActivity
     * if the attached context was not an AppCompatActivity.
     */
    public AppCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (activity == null) activity = (AppCompatActivity) getActivity();
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes but is not shared with the activity.
        viewModel = new ViewModelProvider(this).get(BrowserViewModel.class);

        binding = (DialogEditBookmarkBinding) DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_edit_bookmark, null, false);
        // Arguments must be set before showing, or getArguments returns null and this throws; a
        // missing bookmark leaves both fields empty.
        BrowserBookmark bookmark = getArguments().getParcelable("bookmark");
        if (bookmark != null) {
            binding.nameInput.setText(bookmark.name);
            binding.urlInput.setText(bookmark.url);
        }

        binding.urlInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing a field clears any error shown on its layout, so a validation message
                // disappears as soon as the user types.
                binding.urlLayout.setErrorEnabled(false);
                binding.urlLayout.setError(null);
            }
        });
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.nameLayout.setErrorEnabled(false);
                binding.nameLayout.setError(null);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.browser_edit_bookmark);
        // setView uses the inflated binding root, so the inputs the button handlers read are the
        // same views prefilled above.
        builder.setPositiveButton(R.string.apply, null)
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.delete, null)
                .setView(binding.getRoot());

        dialog = builder.create();
        // Taps outside do not cancel the dialog, leaving the buttons and the back key as the ways
        // out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogShowListener(this));

        return this.dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes all subscriptions collected in disposables when the fragment stops.
        disposables.dispose();
    }
}
