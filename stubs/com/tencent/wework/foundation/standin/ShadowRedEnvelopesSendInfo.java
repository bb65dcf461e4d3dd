package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.RedEnvelopesSendInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for the native record of one red envelope a user sent: the bytes kept for it. */
@Implements(value = RedEnvelopesSendInfo.class, isInAndroidSdk = false)
public class ShadowRedEnvelopesSendInfo extends ShadowNativeHandleHolder {
    @RealObject
    private RedEnvelopesSendInfo mRealInfo;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealInfo.getNativeHandle());
    }
}
