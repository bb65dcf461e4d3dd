package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.Conversation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native conversation: its protobuf bytes.
 */
@Implements(value = Conversation.class, isInAndroidSdk = false)
public class ShadowConversation {
    @RealObject
    private Conversation mRealConversation;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealConversation.getNativeHandle());
    }

    @Implementation
    protected void nativeSetInfo(byte[] info) {
        NativeCore.get().setInfo(mRealConversation.getNativeHandle(), info);
    }
}
