package app.transfer;

import android.os.Environment;

/** The folders the add-download spinner offers before the user picks one: the public Download and Movies folders. */
public final class TransferStateDefaults {
    public static final TransferState[] values = {
            new TransferState(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()),
            new TransferState(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath())
    };

    private TransferStateDefaults() {
    }
}
