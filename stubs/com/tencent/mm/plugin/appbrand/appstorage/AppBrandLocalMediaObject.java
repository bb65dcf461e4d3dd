package com.tencent.mm.plugin.appbrand.appstorage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the mini-program runtime host: a local file handed to a mini program, by the id it
 * knows it under, with its path, type, extension and length.
 */
public class AppBrandLocalMediaObject implements Parcelable {
    public String localId;
    public String fileFullPath;
    public String mimeType;
    public String fileExt;
    public boolean stored;
    public long fileLength;

    public AppBrandLocalMediaObject() {
    }

    protected AppBrandLocalMediaObject(Parcel in) {
        localId = in.readString();
        fileFullPath = in.readString();
        mimeType = in.readString();
        fileExt = in.readString();
        stored = in.readInt() == 1;
        fileLength = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localId);
        dest.writeString(fileFullPath);
        dest.writeString(mimeType);
        dest.writeString(fileExt);
        dest.writeInt(stored ? 1 : 0);
        dest.writeLong(fileLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppBrandLocalMediaObject> CREATOR = new Creator<AppBrandLocalMediaObject>() {
        @Override
        public AppBrandLocalMediaObject createFromParcel(Parcel in) {
            return new AppBrandLocalMediaObject(in);
        }

        @Override
        public AppBrandLocalMediaObject[] newArray(int size) {
            return new AppBrandLocalMediaObject[size];
        }
    };
}
