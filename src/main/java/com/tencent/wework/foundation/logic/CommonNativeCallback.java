package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.NativeHandleHolder;

/**
 * A callback that the native core hands to Java helpers (mail authentication, ActiveSync ping).
 * Calling it reports the result back to the native object that created it.
 */
public class CommonNativeCallback extends NativeHandleHolder {

    protected CommonNativeCallback(long handle) {
        mNativeHandle = handle;
    }

    public void callBack() {
        callBack(0, null);
    }

    public void callBack(int errorCode, byte[] data) {
        nativeCallBack(mNativeHandle, errorCode, data);
    }

    private native void nativeCallBack(long handle, int errorCode, byte[] data);
}
