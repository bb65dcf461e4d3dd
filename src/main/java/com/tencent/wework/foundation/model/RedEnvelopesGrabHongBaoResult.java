/*
 * Wraps a native handle and lazily loads two views of it together: the
 * WwRedenvelopes.WWGrabHongBaoResult protobuf and the RedEnvelopesRecvInfo array from
 * nativeGetReceiveInfoList. Both getters go through checkAndRefreshData, so whichever is called
 * first loads both. The results are kept for the object's lifetime.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.LogUtil;

public class RedEnvelopesGrabHongBaoResult extends NativeHandleHolder{

    private boolean mInfoChanged = true;
    private String TAG = "RedEnvelopesGrabHongBaoResult";
    private WwRedenvelopes.WWGrabHongBaoResult mInfo = null;
    private RedEnvelopesRecvInfo[] mRecvInfoList = null;

    private RedEnvelopesGrabHongBaoResult(long handle) {
        init( handle );
    }

    private void init( long handle ) {
        assert (handle != 0);
        mNativeHandle = handle;
    }

    public WwRedenvelopes.WWGrabHongBaoResult getInfo() {
        checkAndRefreshData();
        return mInfo;
    }

    private void checkAndRefreshData() {
        if (mInfoChanged) {
            synchronized (this) {
                if (mInfoChanged) {
                    try {
                        // If parsing throws, the receive list is not fetched and stays null. The
                        // flag is still cleared below, so neither value is fetched again.
                        mInfo = WwRedenvelopes.WWGrabHongBaoResult.parseFrom( nativeGetInfo());
                        mRecvInfoList = nativeGetReceiveInfoList();
                    } catch (Exception e){
                        LogUtil.error(TAG, e.getMessage());
                    }

                    mInfoChanged = false;
                }
            }
        }
    }

    public RedEnvelopesRecvInfo[] getReceiveInfoList() {
        checkAndRefreshData();
        return mRecvInfoList;
    }

    @Override
    protected void finalize(){
        assert (mNativeHandle != 0);
        if (mNativeHandle != 0) {
            Free(48);
            mNativeHandle = 0;
        }
    }

    private native byte[] nativeGetInfo();
    private native RedEnvelopesRecvInfo[] nativeGetReceiveInfoList();
}
