package dialogs;

/**
 * The download list's confirmation dialogs; a button click is a DeleteDialogEvent with the dialog's
 * tag and the button.
 */
public class BaseAlertDialog extends BaseDialogFragment {

    public enum DialogButton {
        POSITIVE_BUTTON_CLICKED,
        NEGATIVE_BUTTON_CLICKED
    }

    public static class DeleteDialogEvent {
        public final String dialogTag;
        public final DialogButton button;

        public DeleteDialogEvent(String dialogTag, DialogButton button) {
            this.dialogTag = dialogTag;
            this.button = button;
        }
    }
}
