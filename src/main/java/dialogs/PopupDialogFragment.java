package dialogs;

import androidx.fragment.app.DialogFragment;

/** A pop-up shown as a dialog fragment; its close button dismisses it. */
public class PopupDialogFragment extends DialogFragment {
}
