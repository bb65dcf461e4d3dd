package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native core's object factory: new models get a fresh handle with no info yet.
 */
@Implements(value = NativeHandleHolder.class, isInAndroidSdk = false)
public class ShadowNativeHandleHolder {

    @Implementation
    protected static Object nativeNewObject(int type) {
        NativeCore core = NativeCore.get();
        switch (type) {
            case 3:
                return NativeCore.wrap(Conversation.class, core.newHandle());
            case 4:
                return NativeCore.wrap(Department.class, core.newHandle());
            case 5:
                return NativeCore.wrap(Message.class, core.newHandle());
            case 6:
                return NativeCore.wrap(User.class, core.newHandle());
            case 55:
                return NativeCore.wrap(BusinessCard.class, core.newHandle());
            default:
                return null;
        }
    }

    @Implementation
    protected void nativeFree(long handle, int type) {
        NativeCore.get().free(handle);
    }
}
