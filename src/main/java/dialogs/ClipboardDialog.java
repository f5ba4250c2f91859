package dialogs;

/**
 * The clipboard picker of the add-download dialog; its pick is a ClipboardEvent: the picker's tag
 * (url_, referer_ or checksum_clipboard_dialog) and the chosen text.
 */
public class ClipboardDialog extends BaseDialogFragment {

    public static class ClipboardEvent {
        public final String dialogTag;
        public final String text;

        public ClipboardEvent(String dialogTag, String text) {
            this.dialogTag = dialogTag;
            this.text = text;
        }
    }
}
