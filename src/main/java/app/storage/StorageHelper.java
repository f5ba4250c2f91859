package app.storage;

import android.os.Environment;

import java.io.File;

/**
 * Where downloads go when the user has saved no folder of their own.
 */
public class StorageHelper {

    /** The public Downloads folder, or null when there is no external storage. */
    public String getDefaultPath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return dir == null ? null : dir.getAbsolutePath();
    }
}
