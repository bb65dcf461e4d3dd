package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.Conversation;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native conversation: its protobuf bytes and the observers of its messages.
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

    @Implementation
    protected void nativeAddObserver(
            @ClassName("com.tencent.wework.foundation.model.Conversation$ConversationObserverInternal") Object observer) {
        NativeCore.get().addObserver(mRealConversation.getNativeHandle(), observer);
    }

    @Implementation
    protected void nativeRemoveObserver(
            @ClassName("com.tencent.wework.foundation.model.Conversation$ConversationObserverInternal") Object observer) {
        NativeCore.get().removeObserver(mRealConversation.getNativeHandle(), observer);
    }
}
