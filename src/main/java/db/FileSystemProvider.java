/*
 * Lazily creates one FileSystemFacadeImpl per process with double-checked locking and returns it
 * to every caller.
 */
package db;

import android.content.Context;


/** Hands out the one file system of the process. */
public final class FileSystemProvider {
    private static volatile FileSystemFacadeImpl instance;

    private FileSystemProvider() {
    }

    public static FileSystem getFileSystem(Context context) {
        if (instance == null) {
            synchronized (FileSystemProvider.class) {
                if (instance == null) {
                    // Stores the application context rather than the caller's, so no Activity is
                    // kept alive; the contexts passed by later callers are ignored.
                    instance = new FileSystemFacadeImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
