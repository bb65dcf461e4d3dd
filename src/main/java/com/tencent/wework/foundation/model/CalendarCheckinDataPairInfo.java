/*
 * Holds a native check-in data handle, exposes its raw bytes through nativeGetInfo, and frees the
 * handle once in finalize.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;

import unnamed.LogUtil;

public class CalendarCheckinDataPairInfo extends NativeHandleHolder {
    public native byte[] nativeGetInfo();

    /**
     * A zero handle is logged and passed to assertFailed, then stored anyway; finalize calls Free
     * only when the handle is non-zero.
     */
    private void init(long nativeHandle) {
        if (nativeHandle == 0) {
            LogUtil.error("Model", "handle = " + nativeHandle);
            LogUtil.assertFailed("invalid handle", "");
        }
        this.mNativeHandle = nativeHandle;
    }

    private CalendarCheckinDataPairInfo(long nativeHandle) {
        init(nativeHandle);
    }

    @Override
    protected void finalize() {
        assert this.mNativeHandle != 0;
        if (this.mNativeHandle != 0) {
            Free(54);
            this.mNativeHandle = 0;
        }
    }
}
