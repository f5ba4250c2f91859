/*
 * Error dialog fragment whose title, message and detail text travel in its arguments Bundle, so
 * they survive the fragment being recreated. onCreateDialog reads them back, binds the detail text
 * to an inflated layout and builds the dialog with report and cancel labels.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import dialogs.BaseDialogFragment;

import com.dordalia.R;

import databinding.ErrorDialogBinding;

import app.ui.dialog.ButtonClickListener;

public class ErrorReportDialog extends BaseDialogFragment {

    public static final int DEFAULT_MODE = 0;

    /**
     * Create instances through this factory, because onCreateDialog reads getArguments() without a
     * null check.
     */
    public static ErrorReportDialog newInstance(String title, String message, String detailError) {
        final ErrorReportDialog fragment = new ErrorReportDialog();
        final Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("message", message);
        arguments.putString("detail_error", detailError);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        final Bundle args = getArguments();
        String title = args.getString("title");
        String message = args.getString("message");
        String positiveText = getString(R.string.report);
        String negativeText = getString(R.string.cancel);
        final String detailError = args.getString("detail_error");
        ErrorDialogBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(getActivity()), R.layout.dialog_error, null, false);
        binding.setDetailError(detailError);
        binding.actionButton.setOnClickListener(new ButtonClickListener(binding, 1));
        // The layout root and both button labels are passed to BaseDialogFragment.buildDialog,
        // which produces the returned dialog.
        return buildDialog(title, message, binding.getRoot(), positiveText, negativeText, null, false);
    }
}
