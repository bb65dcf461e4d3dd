/*
 * Wraps a native announcement handle and exposes its content as a parsed
 * WwAnnouncement.AnnouncementInfo. Building one from a Parcel reads a handle and takes a native
 * copy of it, so this object owns a handle separate from the one that was written. finalize frees
 * the owned handle once.
 */
package com.tencent.wework.foundation.model;

import android.os.Parcel;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwAnnouncement;

import unnamed.LogUtil;

public class Announcement extends NativeHandleHolder {
    private native long nativeCopy(long handle);

    private native byte[] nativeGetInfo();

    private native void nativeSetInfo(byte[] info);

    private Announcement(Parcel source) {
        init(nativeCopy(source.readLong()));
    }

    private Announcement(long nativeHandle) {
        init(nativeHandle);
    }

    /**
     * A zero handle is logged and reported through LogUtil.assertFailed, yet still stored;
     * finalize then skips Free for it.
     */
    private void init(long nativeHandle) {
        if (nativeHandle == 0) {
            LogUtil.error("Model", "handle = " + nativeHandle);
            LogUtil.assertFailed("invalid handle", "");
        }
        this.mNativeHandle = nativeHandle;
    }

    @Override
    protected void finalize() {
        assert this.mNativeHandle != 0;
        if (this.mNativeHandle != 0) {
            Free(18);
            this.mNativeHandle = 0;
        }
    }

    /**
     * Any failure, whether from native code or from parsing, is printed and yields null, so
     * callers must check the result.
     */
    public WwAnnouncement.AnnouncementInfo getInfo() {
        WwAnnouncement.AnnouncementInfo info = null;
        try {
            info = WwAnnouncement.AnnouncementInfo.parseFrom(nativeGetInfo());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return info;
    }
}
