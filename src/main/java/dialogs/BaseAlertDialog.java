package dialogs;

import io.reactivex.Observable;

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

    /** The button clicks of these dialogs, as DeleteDialogEvents. */
    public static Observable<DeleteDialogEvent> buttonEvents() {
        return events.filter(event -> event.type == EventType.POSITIVE_BUTTON_CLICKED
                        || event.type == EventType.NEGATIVE_BUTTON_CLICKED)
                .map(event -> new DeleteDialogEvent(event.dialogTag, event.type == EventType.POSITIVE_BUTTON_CLICKED
                        ? DialogButton.POSITIVE_BUTTON_CLICKED : DialogButton.NEGATIVE_BUTTON_CLICKED));
    }
}
