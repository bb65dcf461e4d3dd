package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.RedEnvelopesGenResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native result of a red envelope order: the bytes the red envelope stand-in
 * kept.
 */
@Implements(value = RedEnvelopesGenResult.class, isInAndroidSdk = false)
public class ShadowRedEnvelopesGenResult extends ShadowNativeHandleHolder {
    @RealObject
    private RedEnvelopesGenResult mRealResult;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealResult.getNativeHandle());
    }
}
