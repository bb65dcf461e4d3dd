package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.Remind;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native reminder: a handle holding the protobuf bytes that the app set or the
 * reminder service filled in.
 */
@Implements(value = Remind.class, isInAndroidSdk = false)
public class ShadowRemind {
    @RealObject
    private Remind mRealRemind;

    @Implementation
    protected static Remind NewRemind() {
        return NativeCore.wrap(Remind.class, NativeCore.get().newHandle());
    }

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealRemind.getNativeHandle());
    }

    @Implementation
    protected void nativeSetInfo(byte[] info) {
        NativeCore.get().setInfo(mRealRemind.getNativeHandle(), info);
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
