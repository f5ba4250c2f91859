package com.dordalia.ui.downloadmanager.ui.filemanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the file manager is opened for: mode 0 picks a file, 1 a folder, 2 names a new file.
 * initialDir, when set, is the folder it starts in.
 */
public class FileManagerConfig implements Parcelable {
    public static final int FILE_CHOOSER_MODE = 0;
    public static final int DIR_CHOOSER_MODE = 1;
    public static final int SAVE_FILE_MODE = 2;

    public String initialDir;
    public String title;
    public String fileName;
    public String mimeType;
    public int mode;
    /** The mode under the name the file list's click (ClickDispatcher kind 3) reads. */
    public int showMode;

    public FileManagerConfig(String initialDir, String title, int mode) {
        this.initialDir = initialDir;
        this.title = title;
        this.mode = mode;
        this.showMode = mode;
    }

    public FileManagerConfig(Parcel source) {
        initialDir = source.readString();
        title = source.readString();
        fileName = source.readString();
        mimeType = source.readString();
        mode = source.readInt();
        showMode = mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(initialDir);
        dest.writeString(title);
        dest.writeString(fileName);
        dest.writeString(mimeType);
        dest.writeInt(mode);
    }

    public static final Creator<FileManagerConfig> CREATOR = new Creator<FileManagerConfig>() {
        @Override
        public FileManagerConfig createFromParcel(Parcel source) {
            return new FileManagerConfig(source);
        }

        @Override
        public FileManagerConfig[] newArray(int size) {
            return new FileManagerConfig[size];
        }
    };
}
