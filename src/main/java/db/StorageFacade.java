package db;

import android.content.Context;

import storage.DefaultFileSystem;

/**
 * The device storage as the storage settings read it: helper finds the module that handles a
 * picked folder's URI.
 */
public class StorageFacade extends DefaultFileSystem {
    public final FsResolver helper = fsResolver;

    public StorageFacade(Context context) {
        super(context);
    }
}
