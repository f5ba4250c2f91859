/*
 * Builds an AlertDialog from arguments set by newInstance and reports what happens through one
 * static event stream instead of listener callbacks. newInstance stores the title, message,
 * layout, button texts and dismiss flag in the fragment arguments, so they survive recreation, and
 * onCreateDialog reads them back for buildDialog. Button listeners are attached only once the
 * dialog is shown, after which a DIALOG_SHOWN event is published. Subscribers tell dialogs apart
 * by the fragment tag in each Event.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.reactivex.subjects.PublishSubject;

/**
 * A plain alert dialog (title, message or a layout, up to three buttons). Its button clicks and
 * its showing are published as Events, tagged with the dialog's fragment tag.
 */
public class BaseDialogFragment extends DialogFragment {

    public enum EventType {
        POSITIVE_BUTTON_CLICKED,
        NEGATIVE_BUTTON_CLICKED,
        NEUTRAL_BUTTON_CLICKED,
        DIALOG_SHOWN
    }

    public static class Event {
        public final String dialogTag;
        public final EventType type;

        public Event(String dialogTag, EventType type) {
            this.dialogTag = dialogTag;
            this.type = type;
        }
    }

    /** Events of every dialog of this kind. */
    public static final PublishSubject<Event> events = PublishSubject.create();

    public static BaseDialogFragment newInstance(String title, String message, int layoutId,
                                                 String positiveText, String negativeText,
                                                 String neutralText, boolean autoDismiss) {
        BaseDialogFragment fragment = new BaseDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("layout_id", layoutId);
        args.putString("positive_text", positiveText);
        args.putString("negative_text", negativeText);
        args.putString("neutral_text", neutralText);
        args.putBoolean("auto_dismiss", autoDismiss);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A fragment made without newInstance has no positive_text key and gets the plain default
        // dialog. newInstance always stores that key, even for a null text, so its dialogs never
        // take this path.
        if (args == null || !args.containsKey("positive_text")) {
            return super.onCreateDialog(savedInstanceState);
        }
        int layoutId = args.getInt("layout_id");
        // A layoutId of 0 means no custom view. Inflating with a null parent leaves the view's
        // layout_ attributes unapplied until the dialog adds it.
        View view = layoutId != 0 ? LayoutInflater.from(getActivity()).inflate(layoutId, null) : null;
        return buildDialog(args.getString("title"), args.getString("message"), view,
                args.getString("positive_text"), args.getString("negative_text"),
                args.getString("neutral_text"), args.getBoolean("auto_dismiss"));
    }

    public AlertDialog buildDialog(String title, String message, View view, String positiveText,
                                   String negativeText, String neutralText, boolean autoDismiss) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (view != null) {
            builder.setView(view);
        }
        if (positiveText != null) {
            // Buttons get a null listener here and the real one in the show listener, because
            // getButton returns null until the dialog is shown.
            builder.setPositiveButton(positiveText, null);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            bindButton(dialog, AlertDialog.BUTTON_POSITIVE, EventType.POSITIVE_BUTTON_CLICKED, autoDismiss);
            bindButton(dialog, AlertDialog.BUTTON_NEGATIVE, EventType.NEGATIVE_BUTTON_CLICKED, autoDismiss);
            bindButton(dialog, AlertDialog.BUTTON_NEUTRAL, EventType.NEUTRAL_BUTTON_CLICKED, autoDismiss);
            events.onNext(new Event(getTag(), EventType.DIALOG_SHOWN));
        });
        return dialog;
    }

    private void bindButton(AlertDialog dialog, int which, EventType type, boolean autoDismiss) {
        // Replacing the button's click listener bypasses AlertDialog's own handler, which would
        // dismiss the dialog on every click. Dismissal now happens only when autoDismiss is true,
        // so a dialog created with false stays open after a positive click and its content can
        // still be checked.
        View button = dialog.getButton(which);
        if (button != null) {
            button.setOnClickListener(v -> {
                events.onNext(new Event(getTag(), type));
                if (autoDismiss) {
                    dismiss();
                }
            });
        }
    }
}
