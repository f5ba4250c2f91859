package common;

import android.content.Intent;

/**
 * Host of a dialog that reports how the dialog was closed (OK, cancelled, back key), with an
 * intent carrying the result.
 */
public interface DialogResultListener {

    enum DialogResult {
        OK,
        CANCEL,
        BACK
    }

    void onDialogResult(Intent intent, DialogResult result);

    default void onResult(Intent intent, DialogResult result) {
        onDialogResult(intent, result);
    }
}
