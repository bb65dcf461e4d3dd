package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.PstnMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the native side of a phone-call room message: a new message gets a handle whose
 * info is the protobuf bytes it was made from.
 */
@Implements(value = PstnMessage.class, isInAndroidSdk = false)
public class ShadowPstnMessage {

    @RealObject
    private PstnMessage realMessage;

    @Implementation
    protected void nativeNewInfo(byte[] buffer) {
        long handle = NativeCore.get().newHandle();
        NativeCore.get().setInfo(handle, buffer);
        ReflectionHelpers.setField(realMessage, "mNativeHandle", handle);
    }

    @Implementation
    protected void nativeSetInfo(byte[] buffer) {
        NativeCore.get().setInfo(realMessage.getNativeHandle(), buffer);
    }

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(realMessage.getNativeHandle());
    }

    @Implementation
    protected static long nativeCopy(long handle, int type) {
        long copy = NativeCore.get().newHandle();
        NativeCore.get().setInfo(copy, NativeCore.get().getInfo(handle));
        return copy;
    }
}
