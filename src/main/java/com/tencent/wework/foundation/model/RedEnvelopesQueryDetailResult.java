/*
 * Wraps a native red-envelope detail result held by handle and exposes its protobuf info and its
 * receiver array. Both public getters go through checkAndRefreshData. On the first call it parses
 * the bytes from nativeGetInfo, fetches the receiver array and caches both. Later calls return the
 * cached values without touching native code. finalize releases the native object once the wrapper
 * is collected.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.LogUtil;

public class RedEnvelopesQueryDetailResult extends NativeHandleHolder {
    /**
     * True until the first load attempt finishes, whether it succeeded or not, so a failed load is
     * never retried.
     */
    private boolean mInfoChanged = true;
    private String TAG = "RedEnvelopesOpenResult";
    private WwRedenvelopes.WWQueryHongBaoDetailResult mInfo = null;
    private RedEnvelopesRecvInfo[] mRecvInfoList = null;

    private RedEnvelopesQueryDetailResult(long nativeHandle) {
        init(nativeHandle);
    }

    private void init(long nativeHandle) {
        assert nativeHandle != 0;
        this.mNativeHandle = nativeHandle;
    }

    public WwRedenvelopes.WWQueryHongBaoDetailResult getInfo() {
        checkAndRefreshData();

        return mInfo;
    }

    /**
     * The double check skips the lock once data is loaded, and stops a thread that waited on the
     * lock from loading again. An exception in parseFrom also skips the receiver fetch, leaving
     * both fields null.
     */
    private void checkAndRefreshData() {
        if (mInfoChanged) {
            synchronized (this) {
                if (mInfoChanged) {
                    try {
                        mInfo = WwRedenvelopes.WWQueryHongBaoDetailResult.parseFrom(nativeGetInfo());
                        mRecvInfoList = nativeGetReceiveInfoList();
                    } catch (Exception e) {
                        LogUtil.error(TAG, e.getMessage());
                    }

                    mInfoChanged = false;
                }
            }
        }
    }

    private native byte[] nativeGetInfo();
    private native RedEnvelopesRecvInfo[] nativeGetReceiveInfoList();


    public RedEnvelopesRecvInfo[] getReceiveInfoList() {
        checkAndRefreshData();

        return mRecvInfoList;
    }

    @Override
    protected void finalize() {
        assert mNativeHandle != 0;
        if (mNativeHandle != 0) {
            Free(42);
            mNativeHandle = 0;
        }
    }
}
