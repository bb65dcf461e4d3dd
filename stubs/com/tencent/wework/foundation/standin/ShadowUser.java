package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native user: the protobuf bytes that the app or the directory stored.
 */
@Implements(value = User.class, isInAndroidSdk = false)
public class ShadowUser {
    @RealObject
    private User mRealUser;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealUser.getNativeHandle());
    }

    @Implementation
    protected void nativeSetInfo(byte[] info) {
        NativeCore.get().setInfo(mRealUser.getNativeHandle(), info);
    }

    @Implementation
    protected long nativeGetRemoteId() {
        return NativeCore.get().userInfo(mRealUser).remoteId;
    }

    /** A parcelled user travels as a copy: a new handle holding the same info. */
    @Implementation
    protected long nativeCopy(long handle) {
        NativeCore core = NativeCore.get();
        long copy = core.newHandle();
        core.setInfo(copy, core.getInfo(handle));
        return copy;
    }
}
