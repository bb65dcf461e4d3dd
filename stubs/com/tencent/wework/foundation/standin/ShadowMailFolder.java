package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.MailFolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for a native mail folder: the protobuf bytes of the folder that the mail stand-in handed out. */
@Implements(value = MailFolder.class, isInAndroidSdk = false)
public class ShadowMailFolder {
    @RealObject
    private MailFolder mRealFolder;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealFolder.getNativeHandle());
    }

    @Implementation
    protected void nativeSetInfo(byte[] info) {
        NativeCore.get().setInfo(mRealFolder.getNativeHandle(), info);
    }

    /** A copy is a new handle holding the same bytes. */
    @Implementation
    protected long nativeCopy(long handle) {
        NativeCore core = NativeCore.get();
        long copy = core.newHandle();
        core.setInfo(copy, core.getInfo(handle));
        return copy;
    }
}
