package com.tencent.wework.foundation.standin;

import com.tencent.wework.foundation.model.BusinessCard;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for a native business card: the protobuf bytes that the card service or the app
 * stored behind its handle. Part contact.
 */
@Implements(value = BusinessCard.class, isInAndroidSdk = false)
public class ShadowBusinessCard {
    @RealObject
    private BusinessCard mRealCard;

    @Implementation
    protected byte[] nativeGetBusinessCardInfo() {
        return NativeCore.get().getInfo(mRealCard.getNativeHandle());
    }

    @Implementation
    protected void nativeSetInfo(byte[] info) {
        NativeCore.get().setInfo(mRealCard.getNativeHandle(), info);
    }

    /** A parcelled card travels as a copy: a new handle holding the same info. */
    @Implementation
    protected long nativeCopy(long handle) {
        NativeCore core = NativeCore.get();
        long copy = core.newHandle();
        core.setInfo(copy, core.getInfo(handle));
        return copy;
    }
}
