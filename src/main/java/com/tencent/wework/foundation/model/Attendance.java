/*
 * Holds a native attendance handle whose contents are read as raw bytes through nativeGetInfo;
 * finalize frees the handle once if it is non-zero.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;

import unnamed.LogUtil;

public class Attendance extends NativeHandleHolder {
    /**
     * Zero is logged and flagged through assertFailed but still stored, which makes finalize skip
     * Free.
     */
    private void init(long nativeHandle) {
        if (nativeHandle == 0) {
            LogUtil.error("Model", "handle = " + nativeHandle);
            LogUtil.assertFailed("invalid handle", "");
        }
        this.mNativeHandle = nativeHandle;
    }

    private Attendance(long nativeHandle) {
        init(nativeHandle);
    }

    @Override
    protected void finalize() {
        assert this.mNativeHandle != 0;
        if (this.mNativeHandle != 0) {
            Free(27);
            this.mNativeHandle = 0;
        }
    }

    public native byte[] nativeGetInfo();
}
