package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.Announcement;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native announcement: a handle holding the protobuf bytes of its info.
 */
@Implements(value = Announcement.class, isInAndroidSdk = false)
public class ShadowAnnouncement {
    @RealObject
    private Announcement mRealAnnouncement;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealAnnouncement.getNativeHandle());
    }

    @Implementation
    protected void nativeSetInfo(byte[] info) {
        NativeCore.get().setInfo(mRealAnnouncement.getNativeHandle(), info);
    }

    /** A second handle with the same info, for the copy a parcel carries. */
    @Implementation
    protected long nativeCopy(long handle) {
        NativeCore core = NativeCore.get();
        long copy = core.newHandle();
        core.setInfo(copy, core.getInfo(handle));
        return copy;
    }
}
