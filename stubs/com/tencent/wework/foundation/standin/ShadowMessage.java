package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.Message;

import org.robolectric.annotation.ClassName;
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

    @Implementation
    protected void nativeAddObserver(@ClassName("com.tencent.wework.foundation.model.Message$MessageObserverInternal") Object observer) {
        NativeCore.get().addObserver(mRealMessage.getNativeHandle(), observer);
    }

    @Implementation
    protected void nativeRemoveObserver(@ClassName("com.tencent.wework.foundation.model.Message$MessageObserverInternal") Object observer) {
        NativeCore.get().removeObserver(mRealMessage.getNativeHandle(), observer);
    }
}
