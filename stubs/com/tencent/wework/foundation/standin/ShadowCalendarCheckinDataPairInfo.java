package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native on/off-duty pair of a day's records: the protobuf bytes that the
 * attendance stand-in made.
 */
@Implements(value = CalendarCheckinDataPairInfo.class, isInAndroidSdk = false)
public class ShadowCalendarCheckinDataPairInfo {
    @RealObject
    private CalendarCheckinDataPairInfo mRealPair;

    @Implementation
    protected byte[] nativeGetInfo() {
        return NativeCore.get().getInfo(mRealPair.getNativeHandle());
    }
}
