package com.dordalia.ui.downloadmanager.core.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Changes to apply to a stored download; a null field is left as it is. Sent to the download
 * service as the "params" extra.
 */
public class ChangeableParams implements Parcelable {
    /** The folder the download's file moves to. */
    public Uri dirPath;

    public ChangeableParams() {
    }

    protected ChangeableParams(Parcel source) {
        dirPath = source.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(dirPath, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChangeableParams> CREATOR = new Creator<ChangeableParams>() {
        @Override
        public ChangeableParams createFromParcel(Parcel source) {
            return new ChangeableParams(source);
        }

        @Override
        public ChangeableParams[] newArray(int size) {
            return new ChangeableParams[size];
        }
    };
}
