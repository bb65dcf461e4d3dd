/*
 * Wraps a native remind object by handle so it can be built, read, written and passed between
 * Android components. NewRemind creates the native object through NewObject. setInfo serializes a
 * nano protobuf into it, and getInfo parses a fresh copy on every call without caching. The parcel
 * constructor adopts the handle that writeToParcel wrote. finalize frees the object with the same
 * code that NewRemind passes to NewObject.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRemind;

import unnamed.LogUtil;

public class Remind extends NativeHandleHolder implements Parcelable {

    private Remind(Parcel in) {
        // Must read the single long that writeToParcel wrote; that handle then belongs to this new
        // instance.
        long handle = in.readLong();
        LogUtil.warn("AnrWork", "MailFolder Parcel handle =", handle);
        init(handle);
    }

    public static final Creator<Remind> CREATOR = new Creator<Remind>() {
        @Override
        public Remind createFromParcel(Parcel in) {
            return new Remind(in);
        }

        @Override
        public Remind[] newArray(int size) {
            return new Remind[size];
        }
    };

    public static Remind NewRemind() {
        // The cast assumes NewObject returns a Remind for this code.
        return (Remind) NewObject(28);
    }

    public void setInfo(WwRemind.Remind pbRemind) {
        byte[] bytes = MessageNano.toByteArray(pbRemind);
        nativeSetInfo(bytes);
    }

    /**
     * Returns null if the native bytes fail to parse, and the exception is only printed.
     */
    public WwRemind.Remind getInfo() {
        WwRemind.Remind mInfo = null;

        try {
            mInfo = WwRemind.Remind.parseFrom(nativeGetInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mInfo;
    }

    private Remind(long nativeHandle) {
        init(nativeHandle);
    }

    @Override
    protected void finalize() {
        assert mNativeHandle != 0;
        if (mNativeHandle != 0) {
            LogUtil.warn("AnrWork", "MailFolder finalize handle =", mNativeHandle);
            Free(28);
            mNativeHandle = 0;
        }
    }

    /**
     * A zero handle is logged with a stack trace but still stored rather than rejected.
     */
    private void init(long nativeHandle) {
        if (nativeHandle == 0) {
            LogUtil.error("Model", "handle = 0");
            LogUtil.warnStackTrace("invalid handle", "");
        }
        this.mNativeHandle = nativeHandle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries a copy of the native object, not this handle
        long handle = nativeCopy(mNativeHandle);
        dest.writeLong(handle);
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on remindId, read through two fresh native parses.
        return o instanceof Remind && ((Remind) o).getInfo().remindId == getInfo().remindId;
    }

    private native void nativeSetInfo(byte[] bytes);
    private native byte[] nativeGetInfo();
    private native long nativeCopy(long nativeHandle);
}
