package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.Attendance;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native check-in record: the protobuf bytes that the attendance stand-in keeps.
 */
@Implements(value = Attendance.class, isInAndroidSdk = false)
public class ShadowAttendance {
    @RealObject
    private Attendance mRealAttendance;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealAttendance.getNativeHandle());
    }
}
