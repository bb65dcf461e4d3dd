/*
 * Wraps a native red-envelope record result held by handle and exposes its protobuf info plus
 * separate send and receive arrays. Every getter calls checkAndRefreshData, which loads all three
 * once in a fixed order, caches them and never reloads. finalize releases the native object.
 */
package com.tencent.wework.foundation.model;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

import unnamed.LogUtil;

public class RedEnvelopesQueryRecordResult extends NativeHandleHolder {
    private boolean mInfoChanged = true;
    private String TAG = "RedEnvelopesQueryRecordResult";
    private WwRedenvelopes.WWHongBaoRecordResult mInfo = null;
    private RedEnvelopesSendInfo[] mSendInfoList = null;
    private RedEnvelopesRecvInfo[] mRecvInfoList = null;

    private RedEnvelopesQueryRecordResult(long nativeHandle) {
        init(nativeHandle);
    }

    private void init(long nativeHandle) {
        assert nativeHandle != 0;
        this.mNativeHandle = nativeHandle;
    }

    public WwRedenvelopes.WWHongBaoRecordResult getInfo() {
        checkAndRefreshData();

        return mInfo;
    }

    /**
     * Loads in order: info, then receive list, then send list. An exception stops the remaining
     * steps, so a failed parse leaves all three null. The flag is still cleared afterwards, so no
     * later call retries.
     */
    private void checkAndRefreshData() {
        if (mInfoChanged) {
            synchronized (this) {
                if (mInfoChanged) {
                    try {
                        mInfo = WwRedenvelopes.WWHongBaoRecordResult.parseFrom(nativeGetInfo());
                        mRecvInfoList = nativeGetReceiveInfoList();
                        mSendInfoList = nativeGetSendInfoList();
                    } catch (Exception e) {
                        LogUtil.error(TAG, e.getMessage());
                    }

                    mInfoChanged = false;
                }
            }
        }
    }

    private native byte[] nativeGetInfo();
    private native RedEnvelopesSendInfo[] nativeGetSendInfoList();
    private native RedEnvelopesRecvInfo[] nativeGetReceiveInfoList();

    /**
     * Calling this first also fills mInfo and mRecvInfoList, since all three load together.
     */
    public RedEnvelopesSendInfo[] getSendInfoList(){
        checkAndRefreshData();

        return mSendInfoList;
    }

    public RedEnvelopesRecvInfo[] getReceiveInfoList() {
        checkAndRefreshData();

        return mRecvInfoList;
    }

    @Override
    protected void finalize() {
        assert mNativeHandle != 0;
        // Clearing the handle after Free keeps a second finalize from releasing the native object
        // twice.
        if (mNativeHandle != 0) {
            Free(43);
            mNativeHandle = 0;
        }
    }
}
