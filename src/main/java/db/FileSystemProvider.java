package db;

import android.content.Context;

import storage.DefaultFileSystem;

/** Hands out the one file system of the process. */
public final class FileSystemProvider {
    private static volatile DefaultFileSystem instance;

    private FileSystemProvider() {
    }

    public static FileSystem getFileSystem(Context context) {
        if (instance == null) {
            synchronized (FileSystemProvider.class) {
                if (instance == null) {
                    instance = new DefaultFileSystem(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
