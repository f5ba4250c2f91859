package adddownload;

import app.ui.dialog.AppNextErrorCallback;

/**
 * The add-download form's values as the clipboard picker fills them; notifyFieldChanged announces
 * one field by its binding id.
 */
public class ClipboardSettings extends AppNextErrorCallback {
    public void notifyFieldChanged(int fieldId) {
        notifyPropertyChanged(fieldId);
    }
}
