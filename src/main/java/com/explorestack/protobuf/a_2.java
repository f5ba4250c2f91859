package com.explorestack.protobuf;

import android.content.Context;
import android.os.Environment;

/** App helpers: paths of the downloaded subtitle files. */
public final class a_2 {
    private a_2() {
    }

    /** The app's external files folder for the data directory, followed by the given name. */
    public static String b(Context context, StringBuilder builder, String name) {
        builder.append(context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()));
        builder.append(name);
        return builder.toString();
    }

    /** The builder's text followed by the package name, the folder and the file name. */
    public static String c(Context context, StringBuilder builder, String folder, String name) {
        builder.append(context.getPackageName());
        builder.append(folder);
        builder.append(name);
        return builder.toString();
    }
}
