package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.RedEnvelopesRecvInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in for the native record of one share of a red envelope taken: the bytes kept for it. */
@Implements(value = RedEnvelopesRecvInfo.class, isInAndroidSdk = false)
public class ShadowRedEnvelopesRecvInfo extends ShadowNativeHandleHolder {
    @RealObject
    private RedEnvelopesRecvInfo mRealInfo;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealInfo.getNativeHandle());
    }
}
