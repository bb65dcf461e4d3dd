package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;

/**
 * A PSTN call log entry held by the native core. nativeGetInfo returns its serialized record.
 */
public class CallLog extends NativeHandleHolder {

    protected CallLog(long handle) {
        mNativeHandle = handle;
    }

    public native byte[] nativeGetInfo();

    @Override
    protected void finalize() {
        Free(HANDLE_TYPE_PSTN_CALLLOG);
    }
}
