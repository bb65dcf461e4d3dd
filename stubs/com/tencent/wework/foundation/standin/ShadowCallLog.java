package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.CallLog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native side of a phone call log entry: its record is the bytes the phone
 * network's stand-in logged for the call (ShadowPstnService.Store).
 */
@Implements(value = CallLog.class, isInAndroidSdk = false)
public class ShadowCallLog {

    @RealObject
    private CallLog realLog;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(realLog.getNativeHandle());
    }
}
