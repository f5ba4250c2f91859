package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

/** Paths of the downloaded subtitle files. */
public final class SubtitleFiles {
    private SubtitleFiles() {
    }

    /** The app's external files folder for the data directory, followed by the given name. */
    public static String externalPath(Context context, StringBuilder builder, String name) {
        builder.append(context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()));
        builder.append(name);
        return builder.toString();
    }

    /** The builder's text followed by the package name, the folder and the file name. */
    public static String packagePath(Context context, StringBuilder builder, String folder, String name) {
        builder.append(context.getPackageName());
        builder.append(folder);
        builder.append(name);
        return builder.toString();
    }

    /** The header of the named entry of the downloaded subtitle archive. */
    public static FileHeader archiveEntry(Context context, StringBuilder builder, String name, ZipFile zipFile) throws ZipException {
        builder.append(context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()));
        builder.append(name);
        return zipFile.getFileHeader(builder.toString());
    }

    /** A subtitle file's resolved uri. */
    public static String resolvedUri(String file, Context context) {
        return String.valueOf(ImageLoader.resolveUri(context, Uri.parse(file)));
    }
}
