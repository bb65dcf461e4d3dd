/*
 * Wraps a native unwrap result held by handle, exposing its protobuf info and the receiver array
 * that comes with it. Both getters call checkAndRefreshData, which loads and caches both values on
 * first use and never again. finalize releases the native object.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.LogUtil;

public class RedEnvelopesUnWrapHongBaoResult extends NativeHandleHolder {
    private boolean mInfoChanged = true;
    private String TAG = "RedEnvelopesUnWrapHongBaoResult";
    private WwRedenvelopes.WWUnWrapHongBaoResult mInfo = null;
    private RedEnvelopesRecvInfo[] mRecvInfoList = null;

    private RedEnvelopesUnWrapHongBaoResult(long nativeHandle) {
        init(nativeHandle);
    }

    private void init(long nativeHandle) {
        assert nativeHandle != 0;
        this.mNativeHandle = nativeHandle;
    }

    public WwRedenvelopes.WWUnWrapHongBaoResult getInfo() {
        checkAndRefreshData();

        return mInfo;
    }

    /**
     * If parseFrom throws, the receiver array is never fetched, so getReceiveInfoList also returns
     * null. The flag is cleared either way, so the failure is permanent for this instance.
     */
    private void checkAndRefreshData() {
        if (mInfoChanged) {
            synchronized (this) {
                if (mInfoChanged) {
                    try {
                        mInfo = WwRedenvelopes.WWUnWrapHongBaoResult.parseFrom(nativeGetInfo());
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


    /**
     * Triggers the load if needed, so calling this first also fills mInfo.
     */
    public RedEnvelopesRecvInfo[] getReceiveInfoList() {
        checkAndRefreshData();

        return mRecvInfoList;
    }

    @Override
    protected void finalize() {
        assert mNativeHandle != 0;
        if (mNativeHandle != 0) {
            Free(49);
            mNativeHandle = 0;
        }
    }
}
