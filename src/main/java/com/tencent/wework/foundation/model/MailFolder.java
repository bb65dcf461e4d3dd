/*
 * Wraps a native mail folder handle and converts its data to and from a WwMail.Folder protobuf.
 * Unlike Mail, it keeps no cache and has no observers, so each getInfo call decodes fresh bytes
 * from native code. Parceling writes a handle from nativeCopy, and finalize releases the handle
 * directly.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwMail;

import unnamed.LogUtil;

public class MailFolder extends NativeHandleHolder implements Parcelable {
    public static final Creator<MailFolder> CREATOR = new Creator<MailFolder>() {
        @Override
        public MailFolder createFromParcel(Parcel in) {
            return new MailFolder(in);
        }

        @Override
        public MailFolder[] newArray(int size) {
            return new MailFolder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries the handle of a new native copy, which createFromParcel wraps in a
        // separate MailFolder.
        dest.writeLong(nativeCopy(mNativeHandle));
    }

    @Override
    public String toString() {
        return "MailFolder remoteId: " + getInfo().remoteId;
    }

    private MailFolder(Parcel in) {
        long handle = in.readLong();
        LogUtil.warn("AnrWork", "MailFolder Parcel handle =", handle);
        init(handle);
    }

    private void init(long handle) {
        // A zero handle is only logged; it is still stored.
        if (handle == 0) {
            LogUtil.error("Model", "handle = 0");
            LogUtil.warnStackTrace("invalid handle", "");
        }
        mNativeHandle = handle;
    }

    private MailFolder(long handle) {
        init(handle);
    }

    @Override
    protected void finalize() {
        assert(mNativeHandle != 0);
        // The release runs directly on the finalizer thread, because there is no observer to
        // detach first.
        if (mNativeHandle != 0) {
            LogUtil.warn("AnrWork", "MailFolder finalize handle =", mNativeHandle);
            Free(30);
            mNativeHandle = 0;
        }
    }

    public WwMail.Folder getInfo() {
        WwMail.Folder folder = null;

        try {
            // A decoding failure is printed and null is returned to the caller.
            folder = WwMail.Folder.parseFrom(nativeGetInfo());
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return folder;
    }

    public void setInfo(WwMail.Folder folder) {
        nativeSetInfo(MessageNano.toByteArray(folder));
    }

    private native byte[] nativeGetInfo();
    private native void nativeSetInfo(byte[] buffer);
    private native long nativeCopy(long handle);
}
