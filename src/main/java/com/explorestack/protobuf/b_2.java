package com.explorestack.protobuf;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import app.util.ImageLoader;

/** App helpers: the header of the downloaded subtitle archive; a subtitle file's resolved uri. */
public final class b_2 {
    private b_2() {
    }

    public static FileHeader c(Context context, StringBuilder builder, String name, ZipFile zipFile) throws ZipException {
        builder.append(context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()));
        builder.append(name);
        return zipFile.getFileHeader(builder.toString());
    }

    public static String b(String file, Context context) {
        return String.valueOf(ImageLoader.resolveUri(context, Uri.parse(file)));
    }
}
