package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.Message;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native message: the protobuf bytes that the app set or the send filled in.
 */
@Implements(value = Message.class, isInAndroidSdk = false)
public class ShadowMessage {
    @RealObject
    private Message mRealMessage;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealMessage.getNativeHandle());
    }

    @Implementation
    protected void nativeSetInfo(byte[] info) {
        NativeCore.get().setInfo(mRealMessage.getNativeHandle(), info);
    }
}
