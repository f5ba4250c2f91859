package storage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import db.FileSystem;

/**
 * Files on the device: plain paths (file:// URIs) and folders picked through the system picker
 * (content:// document trees).
 */
public class DefaultFileSystem implements FileSystem {
    /** Characters that FAT, the file system of most SD cards, does not allow in a name. */
    private static final String RESERVED_CHARS = "\"*/:<>?\\|";

    public final Context context;
    public final FsResolver fsResolver;

    public DefaultFileSystem(Context context) {
        this.context = context;
        this.fsResolver = new FsResolver();
    }

    @Override
    public String getDefaultDownloadPath() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Replaces every character that can't stand in a file name with '_'. */
    public String normalizeFileName(String fileName) {
        StringBuilder builder = new StringBuilder(fileName.length());
        for (int i = 0; i < fileName.length(); i++) {
            char c = fileName.charAt(i);
            builder.append(c < 32 || c == 127 || RESERVED_CHARS.indexOf(c) >= 0 ? '_' : c);
        }
        return builder.toString();
    }

    public String buildValidFilename(String fileName) {
        String name = fileName == null ? "" : normalizeFileName(fileName).trim();
        return name.isEmpty() || name.equals(".") || name.equals("..") ? "download" : name;
    }

    /** Appends the extension of mimeType when the name has none. */
    public String appendExtension(String fileName, String mimeType) {
        if (mimeType == null || fileName.lastIndexOf('.') > 0) {
            return fileName;
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return TextUtils.isEmpty(extension) ? fileName : fileName + "." + extension;
    }

    /** Free bytes in the folder dir. */
    public long getDirFreeSpace(Uri dir) {
        String path = dir.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(dir.getScheme()) || path == null) {
            path = getDefaultDownloadPath();
        }
        File file = new File(path);
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file == null ? 0 : new StatFs(file.getPath()).getAvailableBytes();
    }

    /** Opens a new file named fileName in the folder dir for writing. */
    public OutputStream openOutput(Uri dir, String fileName, boolean replace) throws IOException {
        if (ContentResolver.SCHEME_CONTENT.equals(dir.getScheme())) {
            Uri parent = DocumentsContract.buildDocumentUriUsingTree(dir, DocumentsContract.getTreeDocumentId(dir));
            Uri file = DocumentsContract.createDocument(context.getContentResolver(), parent, "application/octet-stream", fileName);
            if (file == null) {
                throw new FileNotFoundException(fileName);
            }
            return context.getContentResolver().openOutputStream(file);
        }
        File folder = new File(dir.getPath());
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Unable to create folder " + folder);
        }
        File file = new File(folder, fileName);
        if (file.exists() && !replace) {
            throw new IOException("File exists: " + file);
        }
        return new FileOutputStream(file);
    }

    /** Finds the module that handles a URI's scheme. */
    public class FsResolver {
        public FsModule resolve(Uri uri) {
            return new FsModule(ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()));
        }

        public FsModule forUri(Uri uri) {
            return resolve(uri);
        }
    }

    public class FsModule {
        public final boolean content;

        FsModule(boolean content) {
            this.content = content;
        }

        /** Keeps read and write access to a picked folder across restarts; plain paths need none. */
        public void takePermissions(Uri uri) {
            if (content) {
                context.getContentResolver().takePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }

        public long getDirFreeSpace(Uri dir) {
            return DefaultFileSystem.this.getDirFreeSpace(dir);
        }

        /** Takes the access a picked folder needs (takePermissions) before it is stored. */
        public void prepare(Uri uri) {
            takePermissions(uri);
        }

        /** The name of the folder dir as the user sees it. */
        public String getDisplayName(Uri dir) {
            if (content) {
                DocumentFile tree = DocumentFile.fromTreeUri(context, dir);
                return tree == null ? null : tree.getName();
            }
            return dir.getPath();
        }

        /** Deletes the file at uri; a picked folder's file goes through the documents provider. */
        public void deleteFile(Uri uri) throws FileNotFoundException {
            if (content) {
                DocumentsContract.deleteDocument(context.getContentResolver(), uri);
            } else if (!new File(uri.getPath()).delete()) {
                throw new FileNotFoundException(uri.toString());
            }
        }
    }
}
