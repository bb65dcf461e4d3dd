/*
 * Holds a native handle and turns its serialized bytes into a HongBaoRecvInfo protobuf on the
 * first getInfo call, caching the result; finalize frees the native object.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.LogUtil;

public class RedEnvelopesRecvInfo extends NativeHandleHolder {
    private boolean mInfoChanged = true;
    private String TAG = "HongBaoRecvInfo";
    private WwRedenvelopes.HongBaoRecvInfo mInfo = null;

    private RedEnvelopesRecvInfo(long nativeHandle) {
        init(nativeHandle);
    }

    private void init(long nativeHandle) {
        assert nativeHandle != 0;
        this.mNativeHandle = nativeHandle;
    }

    public WwRedenvelopes.HongBaoRecvInfo getInfo() {
        // Double-checked under the instance lock so the parse runs at most once per instance. A
        // parse failure is logged, and mInfo stays null for good because the flag is cleared
        // anyway.
        if (mInfoChanged) {
            synchronized (this) {
                if (mInfoChanged) {
                    try {
                        mInfo = WwRedenvelopes.HongBaoRecvInfo.parseFrom(nativeGetInfo());
                    } catch (Exception e) {
                        LogUtil.error(TAG, e.getMessage());
                    }

                    mInfoChanged = false;
                }
            }
        }

        return mInfo;
    }

    private native byte[] nativeGetInfo();

    @Override
    protected void finalize() {
        assert mNativeHandle != 0;
        // The handle is zeroed so a repeated finalize skips Free.
        if (mNativeHandle != 0) {
            Free(39);
            mNativeHandle = 0;
        }
    }
}
