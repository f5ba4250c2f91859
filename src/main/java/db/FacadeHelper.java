package db;

import android.content.Context;

/** Hands out the process's file system under the names the download tasks use. */
public final class FacadeHelper {
    private FacadeHelper() {
    }

    public static FileSystemFacadeImpl getFileSystemFacade(Context context) {
        return (FileSystemFacadeImpl) FileSystemProvider.getFileSystem(context);
    }

    public static FileSystemFacadeImpl getSystemFacade(Context context) {
        return getFileSystemFacade(context);
    }
}
