package com.tencent.wework.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a forward or share shows of its content: the content type and its text or file id, and
 * for a file or image its path, size and the keys that fetch it. It travels in an Intent extra.
 */
public class ResourceKey implements Parcelable {

    public int type;
    public int resourceType;
    public String mValue;
    public String mPath;
    public long mSize;
    public byte[] encKey;
    public byte[] encryptKey;
    public byte[] randomKey;
    public byte[] authKey;
    public byte[] sessionId;

    public ResourceKey() {
    }

    public ResourceKey(int type, CharSequence value) {
        this.type = type;
        this.resourceType = type;
        this.mValue = value == null ? null : value.toString();
    }

    protected ResourceKey(Parcel in) {
        type = in.readInt();
        resourceType = in.readInt();
        mValue = in.readString();
        mPath = in.readString();
        mSize = in.readLong();
        encKey = in.createByteArray();
        encryptKey = in.createByteArray();
        randomKey = in.createByteArray();
        authKey = in.createByteArray();
        sessionId = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(resourceType);
        dest.writeString(mValue);
        dest.writeString(mPath);
        dest.writeLong(mSize);
        dest.writeByteArray(encKey);
        dest.writeByteArray(encryptKey);
        dest.writeByteArray(randomKey);
        dest.writeByteArray(authKey);
        dest.writeByteArray(sessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResourceKey> CREATOR = new Creator<ResourceKey>() {
        @Override
        public ResourceKey createFromParcel(Parcel in) {
            return new ResourceKey(in);
        }

        @Override
        public ResourceKey[] newArray(int size) {
            return new ResourceKey[size];
        }
    };
}
