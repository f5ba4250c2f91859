/*
 * Carries the add-download dialog's starting values through a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, since a Parcel stores no field names.
 */
package com.dordalia.ui.downloadmanager.ui.adddownload;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Starting values of the add-download dialog. A null field means "not given": the caller fills
 * it from the link, the title or the stored preferences.
 */
public class AddInitParams implements Parcelable {
    public String url;
    public String fileName;
    public String userAgent;
    public String referer;
    public Uri dirPath;
    public String status;
    public String mediaId;
    public String mediaName;
    public Integer mediaType;
    public Boolean retry;
    public Boolean replaceFile;
    public Boolean unmeteredConnectionsOnly;
    public Integer numPieces;

    public AddInitParams() {
    }

    public AddInitParams(Parcel source) {
        url = source.readString();
        fileName = source.readString();
        userAgent = source.readString();
        referer = source.readString();
        // readParcelable gives null when a null Uri was written, so an absent directory stays
        // absent.
        dirPath = source.readParcelable(Uri.class.getClassLoader());
        status = source.readString();
        mediaId = source.readString();
        mediaName = source.readString();
        // The boxed fields go through readValue and writeValue, which record a type tag and so
        // keep null apart from 0 or false; that is how "not given" survives the trip.
        mediaType = (Integer) source.readValue(Integer.class.getClassLoader());
        retry = (Boolean) source.readValue(Boolean.class.getClassLoader());
        replaceFile = (Boolean) source.readValue(Boolean.class.getClassLoader());
        unmeteredConnectionsOnly = (Boolean) source.readValue(Boolean.class.getClassLoader());
        numPieces = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeString(userAgent);
        dest.writeString(referer);
        dest.writeParcelable(dirPath, flags);
        dest.writeString(status);
        dest.writeString(mediaId);
        dest.writeString(mediaName);
        dest.writeValue(mediaType);
        dest.writeValue(retry);
        dest.writeValue(replaceFile);
        dest.writeValue(unmeteredConnectionsOnly);
        dest.writeValue(numPieces);
    }

    /**
     * Required by Parcelable: rebuilds an instance through the Parcel constructor, or makes an
     * empty array of the given size.
     */
    public static final Creator<AddInitParams> CREATOR = new Creator<AddInitParams>() {
        @Override
        public AddInitParams createFromParcel(Parcel source) {
            return new AddInitParams(source);
        }

        @Override
        public AddInitParams[] newArray(int size) {
            return new AddInitParams[size];
        }
    };
}
