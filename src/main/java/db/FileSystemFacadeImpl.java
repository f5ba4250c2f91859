package db;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

import storage.DefaultFileSystem;

/** The device storage with the file lookups the download tasks make. */
public class FileSystemFacadeImpl extends StorageFacade implements FileSystemFacade {
    /** The module resolver under the name the download tasks use. */
    public final FsResolver resolver = fsResolver;

    public FileSystemFacadeImpl(Context context) {
        super(context);
    }

    public String getDefaultPath() {
        return getDefaultDownloadPath();
    }

    /** The uri of the file named fileName in the folder dir, or null when there is none. */
    public Uri getFileUri(Uri dir, String fileName) {
        if (ContentResolver.SCHEME_CONTENT.equals(dir.getScheme())) {
            DocumentFile tree = DocumentFile.fromTreeUri(context, dir);
            DocumentFile file = tree == null ? null : tree.findFile(fileName);
            return file == null ? null : file.getUri();
        }
        File file = new File(dir.getPath(), fileName);
        return file.exists() ? Uri.fromFile(file) : null;
    }

    /** The name of the folder dir as the user sees it. */
    public String getDirName(Uri dir) {
        return fsResolver.forUri(dir).getDisplayName(dir);
    }
}
